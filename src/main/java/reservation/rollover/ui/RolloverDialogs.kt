/*
 * Builds a cancelable price dialog from the view's context, with an image, a title, a formatted
 * message and one positive button, and shows it at once.
 */
package reservation.rollover.ui

import android.view.View
import feature.reservations.rollover.R
import java.util.Currency
import utils.toSpannable
import view.dialog.DialogBuilderFactory

/**
 * The price is formatted with `Double.toString`, so 0.3 becomes "0.3", not "0.30".
 */
fun View.showPriceDialog(
    pricePerMin: Double,
    currency: Currency,
    maximumDurationInHours: Int,
) = DialogBuilderFactory
    .create(context, DialogBuilderFactory.Style.ShareNow)
    .setImageRes(R.drawable.a)
    .setTitle(context.getString(R.string.e))
    .setSpannedMessage(
        context
            .getString(
                R.string.d,
                pricePerMin.toString(),
                currency.symbol,
                maximumDurationInHours.toString(),
            ).toSpannable(),
    ).setPositiveButton(R.string.a)
    .setCancelable(true)
    .create()
    .show()
