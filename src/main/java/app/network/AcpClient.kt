/*
 * Declares one fetch call that takes request headers and returns c_2.
 */
package app.network

import com.usercentrics.sdk.domain.api.http.c_2

interface AcpClient {
    fun fetch(headers: Map<String, String>): c_2
}
