/*
 * Two states for the pass entry point: unavailable, or a URL to open.
 */
package pass.domain

sealed interface PassState {

	object Unavailable : PassState

	data class OpenPassUrl(val url: String) : PassState
}
