/*
 * Offer choice states: a chosen offer id, an explicit clear, or the initial state before any
 * action.
 */
package pricing.domain

sealed class PricingSelection {
    data class ById(val id: String) : PricingSelection()
    object Cleared : PricingSelection()
    object Idle : PricingSelection()
}
