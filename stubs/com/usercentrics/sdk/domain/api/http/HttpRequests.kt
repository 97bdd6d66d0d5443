// Stand-in for the Usercentrics SDK's HTTP layer (the SDK is not served): a GET with optional
// headers, answered with the response's headers, body and status code.
package com.usercentrics.sdk.domain.api.http

interface HttpRequests {
    fun get(url: String, headers: Map<String, String>?): HttpResponse
}

class HttpResponse(val headers: Map<String, String>, val body: String, val statusCode: Int)
