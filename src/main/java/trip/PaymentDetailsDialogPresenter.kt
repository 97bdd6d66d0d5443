/*
 * Turns a selected offer into a payment details dialog shown over the given Activity. As an
 * OfferVisitor it receives an offer and maps it to the matching SelectedOffer variant. It then
 * shows a new dialog, built with a fresh view, on every call, so repeated calls stack separate
 * dialogs rather than reusing one.
 */
package trip

import android.app.Activity
import scopes.Injectable
import app.offers.model.OfferVisitor
import rental.tripconfigurationpaymentdetails.ui.SelectedOffer
import rental.tripconfigurationpaymentdetails.ui.TalmeRioPaymentDetailsDialog
import rental.tripconfigurationpaymentdetails.ui.TalmeRioPaymentDetailsView

@Injectable
class PaymentDetailsDialogPresenter(private val context: Activity) : OfferVisitor {

    override fun accept(it: OfferVisitor.Offer) {
        when (it) {
            is OfferVisitor.StationBasedOffer -> {
                // Station-based offers are copied field by field into
                // SelectedOffer.StationBasedOffer, keeping the same field names.
                TalmeRioPaymentDetailsDialog(
                    context,
                    TalmeRioPaymentDetailsView(context),
                    SelectedOffer.StationBasedOffer(
                        additionalOptions = it.additionalOptions,
                        legalDescription = it.legalDescription,
                        currencyCode = it.currencyCode,
                        calculatedPrice = it.calculatedPrice,
                        overMileagePrice = it.overMileagePrice,
                        isElectric = it.isElectric,
                        location = it.location,
                        startDate = it.startDate,
                        endDate = it.endDate,
                    )
                ).show()
            }
            is OfferVisitor.FreeFloatingOffer -> {
                // Free-floating offers pass only the offer and vehicle through, unchanged.
                TalmeRioPaymentDetailsDialog(
                    context,
                    TalmeRioPaymentDetailsView(context),
                    SelectedOffer.FreeFloatingOffer(it.offer, it.vehicle)
                ).show()
            }
        }
    }
}
