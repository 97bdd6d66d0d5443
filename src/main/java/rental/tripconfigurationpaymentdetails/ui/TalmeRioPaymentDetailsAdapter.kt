/*
 * Renders a fixed list of payment detail models in a RecyclerView with two row kinds.
 * getItemViewType maps each model to an enum ordinal, and onCreateViewHolder turns that ordinal
 * into the matching holder. onBindViewHolder then casts the model back to the type its holder
 * expects. Both sides use the same ordinals, so reordering the enum keeps them consistent.
 */
package rental.tripconfigurationpaymentdetails.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import rental.tripconfigurationpaymentdetails.ui.PaymentDetailsModel as TalmeRioPaymentDetailsItem

class TalmeRioPaymentDetailsAdapter(
        private val items: List<TalmeRioPaymentDetailsItem>
) : RecyclerView.Adapter<PaymentViewHolder>() {

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is PaymentViewHolder.GenericViewHolder -> {
                // The cast holds because the holder was created from getItemViewType for this same
                // position; a mismatch would throw ClassCastException.
                holder.bindGeneric(item as TalmeRioPaymentDetailsItem.PaymentItem)
            }
            is PaymentViewHolder.FooterViewHolder -> {
                holder.bindFooter(item as TalmeRioPaymentDetailsItem.PaymentFooter)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            when (viewType) {
                TalmeRioPaymentDetailsViewHolderTypes
                        .PaymentGenericItem
                        .ordinal -> PaymentViewHolder.GenericViewHolder(parent)

                TalmeRioPaymentDetailsViewHolderTypes
                        .PaymentFooterItem
                        .ordinal -> PaymentViewHolder.FooterViewHolder(parent)

                else -> throw IllegalStateException("Unsupported type $viewType")
            }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * As a when expression it must cover every model subtype, so a new subtype needs a branch
     * here, a new enum value and a case in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is TalmeRioPaymentDetailsItem.PaymentItem -> TalmeRioPaymentDetailsViewHolderTypes.PaymentGenericItem.ordinal
            is TalmeRioPaymentDetailsItem.PaymentFooter -> TalmeRioPaymentDetailsViewHolderTypes.PaymentFooterItem.ordinal
        }
    }

    enum class TalmeRioPaymentDetailsViewHolderTypes {
        PaymentGenericItem,
        PaymentFooterItem
    }

}
