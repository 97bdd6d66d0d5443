/*
 * Exposes the client library version as a compile-time string constant.
 */
package com.prironia.cow.client

internal object VersionProvider {

    const val version = "4.60.2"
}
