/*
 * Holds an error's codes and parameter map, each possibly null.
 */
package alvarix.error

data class ErrorDto(
    val errorCode: String?,
    val detailCode: String?,
    val parameters: Map<String, Any?>?
)
