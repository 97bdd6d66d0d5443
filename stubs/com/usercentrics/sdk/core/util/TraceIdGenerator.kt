// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served; the tree
// holds only some of its models): the request trace id, a random UUID.
package com.usercentrics.sdk.core.util

import java.util.UUID

object TraceIdGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}
