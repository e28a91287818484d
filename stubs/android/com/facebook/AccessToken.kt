// Stand-in for the Facebook SDK's AccessToken (com.facebook): the token a sign-in gives, which the
// app sends to its backend. See login/LoginManager for the token scheme.
package com.facebook

/**
 * Only the token string here; the SDK's AccessToken also carries application id, user id,
 * permissions and expiry.
 */
class AccessToken(val token: String)
