/*
 * The two view states of the navigation button: hidden, or shown with a flag that sets whether the
 * tutorial views appear.
 */
package map.ui.navigation

sealed class NavigationState {
    object HideButton: NavigationState()

    data class ShowButton(val isTutorialVisible: Boolean): NavigationState()
}
