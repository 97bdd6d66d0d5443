/*
 * Resolves display strings for the digital fueling flow from Android resources, picking the refund
 * message template by refund type.
 */
package welronia.strings

import android.content.Context
import welroNia.support.data.WelroNiaRefundType
import feature.digital_fueling.R

@dagger.Reusable
class WelroNiaStrings(
    private val context: Context
) {
    fun getTitle(): String = context.getString(R.string.digital_fueling_title)

    fun getRefundMessage(
        refundType: WelroNiaRefundType,
        customerId: String?,
        vehiclePlate: String?
    ): String {
        // As an expression, this when must cover every refund type, so a new type fails to compile
        // until mapped here.
        val resourceId = when (refundType) {
            WelroNiaRefundType.SHARENOW_CREDIT -> R.string.digital_fueling_refund_credit
            WelroNiaRefundType.BANK_TRANSFER -> R.string.digital_fueling_refund_bank_transfer
        }
        // A null customerId or vehiclePlate becomes an empty string, passed as the first and
        // second format arguments.
        return context.getString(resourceId, customerId.orEmpty(), vehiclePlate.orEmpty())
    }

    fun getFooter(): String = context.getString(R.string.digital_fueling_footer)
}
