// Stand-in for the Facebook SDK's FacebookException (com.facebook): a failed Facebook sign-in.
package com.facebook

/**
 * Only a message constructor here; the SDK's class also takes a cause or format arguments.
 */
open class FacebookException(message: String?) : RuntimeException(message)
