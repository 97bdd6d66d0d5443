/*
 * Four singleton session states; sealed, so a when over them can be exhaustive.
 */
package ralmetec

sealed class SessionState {
    object Starting : SessionState()
    object Ready : SessionState()
    object Stopped : SessionState()
    object Failed : SessionState()
}
