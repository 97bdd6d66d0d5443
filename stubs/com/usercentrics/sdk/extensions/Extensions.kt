// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served; the tree
// holds only some of its models): its collection helper.
package com.usercentrics.sdk.extensions

/** The first element for each key, in order. */
fun <T, K> List<T>.uniqueBy(key: (T) -> K): List<T> = distinctBy(key)
