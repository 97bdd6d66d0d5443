// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served; the tree
// holds only some of its models): the HTTP client it sends requests with.
package com.usercentrics.sdk.domain.api.http

interface HttpRequests {
    fun post(
        endpoint: String,
        body: String,
        headers: Map<String, String>,
        success: (String) -> Unit,
        error: (Throwable) -> Unit,
    )
}
