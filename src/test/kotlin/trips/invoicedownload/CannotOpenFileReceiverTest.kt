/*
 * Sends the Router's FileOpen intent as a broadcast and checks that the user is shown the invoice
 * cannot-open toast.
 */
package trips.invoicedownload

import android.os.Looper
import app.injection2.ComponentHolder
import navigation2.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The saved invoice's notification, when no app opens the file, broadcasts Router's FileOpen. */
@RunWith(RobolectricTestRunner::class)
class CannotOpenFileReceiverTest {

    @Test
    fun `the file open broadcast tells the user the invoice cannot be opened`() {
        val application = RuntimeEnvironment.getApplication()
        // Built from the app's flowIntents, so the broadcast matches whatever FileOpen maps to
        // there.
        val fileOpen = ComponentHolder.root.applicationBindings.flowIntents.createIntent(Router.Destination.FileOpen)

        application.sendBroadcast(fileOpen)
        // The broadcast is delivered through the main looper, so it is drained before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(application.getString(feature.trips.invoicedownload.R.string.trips_invoice_cannot_open_file_error), ShadowToast.getTextOfLatestToast())
    }
}
