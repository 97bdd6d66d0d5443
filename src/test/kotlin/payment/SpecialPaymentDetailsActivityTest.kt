/*
 * Launches the PaymentDetails destination for a SpecialPayment through the web flow that
 * ActivityModule provides from a DialogHostActivity, then starts SpecialPaymentDetailsActivity
 * with the intent the host recorded. The Compose content must contain the payment's title and its
 * three amounts, where 11.9 is the sum of 10.0 and 1.9. Invoking the click action of the row that
 * holds the download text must start an ACTION_CREATE_DOCUMENT request for a result.
 */
package payment

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android_base.DialogHostActivity
import androidx.compose.ui.semantics.SemanticsActions
import app.di3.ActivityModule
import app.di3.AppModule
import app.injection2.ComponentHolder
import dagger.Lazy
import java.util.Currency
import model.Amount
import navigation2.Navigator2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import trips.model.SpecialPayment
import webview.CustomTabLauncher

/** The special payment's details, opened for a trips list row's payment through the screen's navigator. */
@RunWith(RobolectricTestRunner::class)
class SpecialPaymentDetailsActivityTest {

    @Test
    fun `the payment's amounts show and its invoice row asks for the file to download the invoice into`() {
        val euro = Currency.getInstance("EUR")
        // A fixed time in a fixed zone keeps the payment independent of the clock and of the
        // device's time zone.
        val payment = SpecialPayment(
            ZonedDateTime.of(2026, 3, 1, 10, 0, 0, 0, ZoneId.of("UTC")), Amount(11.9, euro), "Parking fine",
            "http://127.0.0.1:8090/invoices/7.pdf", Amount(10.0, euro), Amount(1.9, euro),
        )
        val application = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        val router = AppModule(application).provideFlowController(application, ComponentHolder.root.appIdentifiers)
        // The web flow is built from the same router the app's AppModule provides, so the intent
        // recorded by the host is the one the app itself would send.
        ActivityModule(host).provideWebFlow(host, router, Lazy { CustomTabLauncher(host) })
            .launch(Navigator2.Destination.PaymentDetails(payment), null)

        val intent = shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(SpecialPaymentDetailsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = semanticsNodes(screen.findViewById<ViewGroup>(android.R.id.content)!!)
        val texts = nodes.flatMap(::texts)
        // The expected strings come from Amount.toString, so the screen must show each amount in
        // that same form; the whole text list is the failure message.
        assertTrue(texts.toString(), texts.containsAll(listOf("Parking fine", Amount(10.0, euro).toString(), Amount(1.9, euro).toString(), Amount(11.9, euro).toString())))

        // the invoice row: the clickable row that holds the download text
        nodes.first { SemanticsActions.OnClick in it.config && "Download invoice" in allNodes(it).flatMap(::texts) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Only the request's action is checked; the test delivers no result for it.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, shadowOf(screen).nextStartedActivityForResult.intent.action)
    }
}
