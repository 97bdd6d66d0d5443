// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served; the tree
// holds only some of its models): the SDK's base error, and the error of a cache that holds nothing.
package com.usercentrics.sdk.errors

open class UsercentricsException(message: String, cause: Throwable? = null) : Exception(message, cause)

class CacheException(message: String) : UsercentricsException(message)
