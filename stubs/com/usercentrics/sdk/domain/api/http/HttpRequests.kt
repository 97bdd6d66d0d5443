// Stand-in for the Usercentrics SDK's HTTP layer (the SDK is not served): a GET with optional
// headers, answered with the response's headers, body and status code, and a POST whose answer
// or failure goes to the given callbacks.
package com.usercentrics.sdk.domain.api.http

interface HttpRequests {
    fun get(url: String, headers: Map<String, String>?): HttpResponse

    fun post(
        endpoint: String,
        body: String,
        headers: Map<String, String>,
        success: (String) -> Unit,
        error: (Throwable) -> Unit,
    )
}

class HttpResponse(val headers: Map<String, String>, val body: String, val statusCode: Int)
