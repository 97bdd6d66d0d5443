/*
 * Two-state flag, Show or Hide, for whether something is visible.
 */
package cleanliness.ui.report

sealed class VisibilityState {

    data object Show : VisibilityState()
    data object Hide : VisibilityState()
}
