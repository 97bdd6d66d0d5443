/*
 * Checks that the web flow navigator sends each destination to its screen, whether through
 * navigateTo, launch or open. It reads the intents that Robolectric records on the host, in the
 * order they were started. Each call of opened takes the next recorded intent, so each navigator
 * call must start exactly one activity, checked in call order. The second test checks the router's
 * referral destination through the last intent of its task stack.
 */
package flow

import account.deletion.external.AccountCancellationWebViewActivity
import account.lorleVio.ui.LorleVioWebViewActivity
import android.app.Activity
import android.content.Intent
import android_base.AppIdentifiers
import contacts.ContactWebviewActivity
import java.util.Currency
import lanvoVex.ui.LanvoVexActivity
import model.Amount
import navigation2.Navigator2.Destination
import navigation2.Router
import onboarding.ui.LoginRegisterationOnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import payment.ui.PaymentsActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZonedDateTime
import trips.details.ui.TripDetailsActivity
import trips.model.LastTrip
import vouchers.ui.AddVoucherActivity
import webview.ConsentsUpdateWebView
import webview.CustomTabLauncher
import webview.VelmetroRefundWebView

/** The navigators' destinations that the built callers send, each to its screen. */
@RunWith(RobolectricTestRunner::class)
class FlowNavigatorsTest {

    @Test
    fun `a screen's navigator opens the screens of the panel's, the trips', the menu's, the rental's, the offers' and the deep links' destinations`() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val navigator = WebFlowNavigator(host, FlowController(host, AppIdentifiers()), dagger.Lazy { CustomTabLauncher(host) })
        fun opened(): Intent = shadowOf(host).nextStartedActivity

        navigator.navigateTo(Destination.PlainDestinationO)
        assertEquals(LoginRegisterationOnBoardingActivity::class.java.name, opened().component?.className)
        navigator.launch(Destination.LockedAccountInfo)
        assertEquals(ContactWebviewActivity::class.java.name, opened().component?.className)
        // This destination's address comes back as the intent's data rather than as a screen
        // component.
        navigator.open(Destination.HowToUnplug("https://help.example/unplug"))
        assertEquals("https://help.example/unplug", opened().dataString)

        // The trip's id, trip-7, is the value expected in the details screen's TRIP_UUID extra.
        val trip = LastTrip(ZonedDateTime.now(), Amount(12.5, Currency.getInstance("EUR")), "trip-7", "Trip", false, true)
        navigator.navigateTo(Destination.PaymentDetails(trip))
        val details = opened()
        assertEquals(TripDetailsActivity::class.java.name, details.component?.className)
        assertEquals("trip-7", details.getStringExtra("TRIP_UUID"))
        navigator.launch(Destination.ReceiptsScreenDestination)
        assertEquals(LorleVioWebViewActivity::class.java.name, opened().component?.className)
        navigator.launch(Destination.VelmetroRefund("trip-7"))
        val refund = opened()
        assertEquals(VelmetroRefundWebView::class.java.name, refund.component?.className)
        // The refund destination carries the same trip id, under the rental_uuid extra.
        assertEquals("trip-7", refund.getStringExtra("rental_uuid"))

        navigator.launch(Destination.DismissedObligatoryCancellation)
        assertEquals(AccountCancellationWebViewActivity::class.java.name, opened().component?.className)
        navigator.open(Destination.RedeemVoucher("SPRING"))
        val voucher = opened()
        assertEquals(AddVoucherActivity::class.java.name, voucher.component?.className)
        // The voucher code is passed on as a prefilled promo code.
        assertEquals("SPRING", voucher.getStringExtra("PREFILLED_PROMO_CODE"))
        navigator.launch(Destination.ConsentUpdate)
        assertEquals(ConsentsUpdateWebView::class.java.name, opened().component?.className)
        navigator.launch(Destination.FlexPrice)
        assertEquals(PaymentsActivity::class.java.name, opened().component?.className)
    }

    @Test
    fun `the router opens the friend referral page for Salesforce's referral push`() {
        val context = RuntimeEnvironment.getApplication()
        // The last intent in the stack is the screen shown on top, and the earlier ones form its
        // back stack.
        val intent = FlowController(context, AppIdentifiers()).createTaskStackBuilder(Router.Destination.Referral).intents.last()
        assertEquals(LanvoVexActivity::class.java.name, intent.component?.className)
    }
}
