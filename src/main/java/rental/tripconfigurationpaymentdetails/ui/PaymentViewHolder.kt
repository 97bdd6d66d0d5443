/*
 * Holds the two row views of the payment details list: each holder builds its custom view from the
 * parent's context instead of inflating a layout. Its bind method then casts itemView back to that
 * view type and hands it the row model.
 */
package rental.tripconfigurationpaymentdetails.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import rental.tripconfigurationpaymentdetails.customViews.PaymentDetailsFooterItem
import rental.tripconfigurationpaymentdetails.customViews.PaymentDetailsGenericItem

sealed class PaymentViewHolder(view: View): RecyclerView.ViewHolder(view) {
    class GenericViewHolder(viewGroup: ViewGroup): PaymentViewHolder(PaymentDetailsGenericItem(viewGroup.context, null)) {
        /**
         * Accepts either item kind, extra or base coverage.
         */
        fun bindGeneric(genericSelectedItems: PaymentDetailsModel.PaymentItem) {
            with(itemView as PaymentDetailsGenericItem) {
                setPaymentDetailsGenericItem(genericSelectedItems)
            }
        }
    }

    class FooterViewHolder(viewGroup: ViewGroup): PaymentViewHolder(PaymentDetailsFooterItem(viewGroup.context, null)) {
        fun bindFooter(generic: PaymentDetailsModel.PaymentFooter) {
            with(itemView as PaymentDetailsFooterItem) {
                setFooterData(generic)
            }
        }
    }
}
