/*
 * Shows a payment details view as a dialog. The view becomes the dialog's content at construction,
 * and its end text dismisses the dialog. On every onStart the view is re-rendered for the held
 * offer.
 */
package rental.tripconfigurationpaymentdetails.ui

import android.content.Context
import view.dialog.BaseDialog
import view.setThrottledOnClickListener

class TalmeRioPaymentDetailsDialog(
    context: Context,
    paymentDetails: TalmeRioPaymentDetailsView,
    private val selectedOffer: SelectedOffer
) : BaseDialog(context) {

    private val paymentDetailsView = paymentDetails

    init {
        setContentView(paymentDetails)
        paymentDetails.viewBinding.endText.setThrottledOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        paymentDetailsView.onStart(selectedOffer)
    }
}
