/*
 * Broadcast receiver that shows a short error toast saying an invoice file cannot be opened; its
 * companion builds the explicit intent aimed at it.
 */
package trips.invoicedownload

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import commonutils.ToastWrapper

import feature.trips.invoicedownload.R

class CannotOpenFileReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // The intent is ignored, so every delivery shows the same message.
        ToastWrapper.showShortToast(context, R.string.trips_invoice_cannot_open_file_error)
    }

    companion object IntentFactory {

        fun newIntent(context: Context): Intent {
            return Intent(context, CannotOpenFileReceiver::class.java)
        }
    }
}
