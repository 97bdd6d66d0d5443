/*
 * Closed set of flex price offer actions: select by id, dismiss, or confirm.
 */
package rental.tordavan.ui.view

sealed class FlexPriceOfferAction {

    data class FlexPriceOfferSelected(val id: String) : FlexPriceOfferAction()

    object FlexPriceOfferDismissed : FlexPriceOfferAction()

    object FlexPriceOfferConfirmed : FlexPriceOfferAction()
}
