/*
 * Declares one fetch that takes an id and a header map and returns a c_2.
 */
package api.request

import com.usercentrics.sdk.domain.api.http.c_2

interface RequestFactory {
    fun fetch(id: String, headers: Map<String, String>): c_2
}
