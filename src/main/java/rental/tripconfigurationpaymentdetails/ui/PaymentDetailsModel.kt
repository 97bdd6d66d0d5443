/*
 * Models the rows of the payment details list as a closed hierarchy, so an exhaustive when over a
 * row must handle every row kind.
 */
package rental.tripconfigurationpaymentdetails.ui

import location.legalentities.LegalEntity
import model.Amount

sealed class PaymentDetailsModel {
    /**
     * Item rows are either a priced extra or a base coverage entry, and the footer stands apart
     * from them.
     */
    sealed class PaymentItem: PaymentDetailsModel() {
        data class PaymentExtras(
            val icon: PaymentExtra,
            val title: String,
            val price: Amount?,
            val subtitle: String? = null,
            val priceSubtitle: String? = null,
        ): PaymentItem()

        data class BaseCoverage(
            val icon: PaymentExtra,
            val name: String,
            val description: String
        ): PaymentItem()
    }


    data class PaymentFooter(
        val selectedOffer: SelectedOffer,
        val legalEntity: LegalEntity,
        val leftCard: PaymentOffer,
        val rightCard: PaymentOffer
    ): PaymentDetailsModel()
}
