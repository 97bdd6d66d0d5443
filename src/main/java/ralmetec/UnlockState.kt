/*
 * Unlock states as singletons, except UnlockFailed, which carries the Throwable that caused the
 * failure.
 */
package ralmetec

sealed class UnlockState {
    object Idle : UnlockState()
    object Unlocking : UnlockState()
    object Unlocked : UnlockState()
    object Locked : UnlockState()
    data class UnlockFailed(val throwable: Throwable) : UnlockState()
}
