/*
 * Holds help-screen state: a formatted reimbursement amount, a fuel-level figure and contacts
 * visibility, plus a shared default instance.
 */
package welroNia.q8.domain

import java.util.Currency

import app.info.display.AmountFormatter
import zenreRex.ContactsVisibility

data class Q8HelpState(
    val reimbursementAmount: String,
    val fuelLevelToReimbursement: Int,
    val faqState: ContactsVisibility,
) {
    companion object {
        private val DEFAULT = Q8HelpState(
            formatReward(),
            40,
            ContactsVisibility.Unavailable
        )
        val default: Q8HelpState
            get() = DEFAULT

        /**
         * A null argument falls back to 4.0 or EUR, so formatReward() yields the default amount.
         */
        fun formatReward(
            rewardAmount: Double? = null,
            currency: Currency? = null
        ) = AmountFormatter.formatCurrency(rewardAmount ?: 4.0, currency ?: Currency.getInstance("EUR"), true)
    }
}
