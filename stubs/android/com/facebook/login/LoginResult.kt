// Stand-in for the Facebook SDK's LoginResult (com.facebook.login): a successful sign-in.
package com.facebook.login

import com.facebook.AccessToken

/**
 * Only the access token is kept here; the Facebook SDK's LoginResult also carries the granted and
 * denied permissions.
 */
class LoginResult(val accessToken: AccessToken)
