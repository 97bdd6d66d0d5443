// Stand-in for the Usercentrics consent SDK's network strategy (not served): whether it runs
// offline, answering from its caches.
package com.usercentrics.sdk.core.application

interface NetworkStrategy {
    fun offlineMode(): Boolean
}
