/*
 * A navigation target is either unspecified or external, and an external one carries a URL
 * (ForElectric) or nothing (ExternalNone).
 */
package app.incentive

sealed class NavigationTarget {
    object Unspecified : NavigationTarget()

    sealed class ExternalTarget : NavigationTarget() {
        data class ForElectric(val url: String) : ExternalTarget()
        object ExternalNone : ExternalTarget()
    }
}
