/*
 * Checks that a failed offers state pushed right after a Loading state is the one that stays on
 * screen. The screen is opened through the navigator's TordaVan intent, and its main looper is run
 * for five seconds. The view's current state is then copied twice, changing only the offers state:
 * first to Loading, then to a backend error. After one more second, the payment summary must be
 * INVISIBLE, which is the error's look rather than the loading's.
 */
package rental.tordavan.ui

import alvarix.model.CowAccountProfileType
import alvarix.model.CowAccountType
import android.os.Looper
import android.view.View
import app.injection2.ComponentHolder
import com.example.mobility.R
import flow.WebFlowNavigator
import java.io.IOException
import java.time.Duration
import model.testVehicle
import navigation2.Navigator2.Destination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.data.dto.PaymentType
import rental.accounts.data.model.Account
import rental.accounts.data.model.AccountPaymentIcon
import rental.accounts.data.model.TorbeRo.ShortTermTorbeRo
import rental.tordavan.domain.model.RentalOffersState
import rental.tordavan.ui.view.TordaVanView
import webview.CustomTabLauncher

/** The trip configuration screen: an offers error that follows the loading within its throttle. */
@RunWith(RobolectricTestRunner::class)
class TordaVanOffersErrorTest {

    @Test
    fun `an offers error right after the loading is not replaced by the loading`() {
        val account = Account(7, CowAccountType.OWNER, CowAccountProfileType.PRIVATE, emptyList(), "Private", emptySet(), "p", PaymentType.CREDITCARD, AccountPaymentIcon.VISA, false)
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val navigator = WebFlowNavigator(host, ComponentHolder.root.applicationBindings.flowIntents, dagger.Lazy { CustomTabLauncher(host) })
        val intent = navigator.createIntent(Destination.TordaVan(testVehicle(), ShortTermTorbeRo.SingleAccount(account), true))
        val view = Robolectric.buildActivity(TordaVanActivity::class.java, intent).setup().get()
            .findViewById<TordaVanView>(R.id.configurationView)!!
        // Five seconds of main-looper time let the screen's start-up work run before its state is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // The current state is the base for both updates, so only rentalOffersState differs
        // between them.
        val state = view.getStateForRestoration()!!

        // Both updates are made in the same looper turn, so the error arrives within the loading's
        // throttle.
        view.updateState(state.copy(rentalOffersState = RentalOffersState.Loading))
        view.updateState(state.copy(rentalOffersState = RentalOffersState.Failed.ErrorFromBE(IOException("offline"))))
        // One second passes after the updates. If the loading were applied after the error, the
        // summary would be visible at this point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // the error hides the payment summary; the loading would show it
        assertEquals(View.INVISIBLE, view.findViewById<View>(feature.trip.configuration.R.id.payment_summary)!!.visibility)
    }
}
