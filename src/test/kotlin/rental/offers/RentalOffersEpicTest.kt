/*
 * Feeds pricing states into RentalOffersEpic through a fake OfferSelection and checks which
 * RentalOffersStateChanged actions come out. The fake's stream is a BehaviorRelay the test pushes
 * into, and the epic is subscribed as soon as the test object is built. The preauthorization audit
 * runs on the trampoline scheduler, so the audit work happens synchronously.
 */
package rental.offers

import alvarix.model.CowAccountProfileType
import alvarix.model.CowAccountType
import android_base.AppIdentifiers
import app.info.display.ClockProvider
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.util.Currency
import model.Amount
import model.testVehicle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.data.dto.PaymentType
import pricing.data.FlexPriceOffer
import pricing.data.FlexPriceOffers
import pricing.data.Generic
import pricing.data.RentalOffers
import pricing.domain.PriceDisplayState
import pricing.offers.selection.OfferSelection
import rental.accounts.data.model.Account
import rental.accounts.data.model.AccountPaymentIcon
import rental.accounts.data.model.TorbeRo
import rental.tordavan.domain.TordaVanState
import rental.tordavan.domain.model.RentalOffersState
import rental.tordavan.domain.model.TordaVanAction
import rental.tordavan.preauthLogging.PreauthAuditSupervisor

/** The trip configuration's offers as the rental offers epic hands them on, for pricing states the test gives. */
@RunWith(RobolectricTestRunner::class)
class RentalOffersEpicTest {
    private val euro = Currency.getInstance("EUR")
    private val vehicle = testVehicle()
    /**
     * A BehaviorRelay replays its latest value to new subscribers and never ends or errors, so
     * each test drives the epic one state at a time.
     */
    private val pricing = BehaviorRelay.create<PriceDisplayState>()
    private val offerSelection = object : OfferSelection {
        override fun setExtras(extras: Set<Int>) = Unit
        override fun refresh() = Unit
        override fun selectOffer(offerId: String) = Unit
        override fun cancelOffer(id: Long) = Unit
        override fun confirm() = Unit
        override fun observe(): Observable<PriceDisplayState> = pricing
    }
    private val audit = PreauthAuditSupervisor(AppIdentifiers(), RuntimeEnvironment.getApplication(), ClockProvider(), Schedulers.trampoline())
    /**
     * The epic gets a single state with offers Loading and no accounts; collecting starts here,
     * before any pricing state is pushed.
     */
    private val actions = RentalOffersEpic(offerSelection, audit)
        .invoke(Observable.just(TordaVanState(vehicle, RentalOffersState.Loading, TorbeRo.NoAccounts)))
        .test()

    private fun offers(): RentalOffers {
        val account = Account(7, CowAccountType.OWNER, CowAccountProfileType.PRIVATE, emptyList(), "Private", emptySet(), "p", PaymentType.CREDITCARD, AccountPaymentIcon.VISA, false)
        // The fifth argument, 50 EUR, is the amount the test later expects as the selected offer's
        // preauthorization.
        val offer = FlexPriceOffer(
            "p", "Package", Amount(9.0, euro), Generic(), Amount(50.0, euro), false, 60, "", false, false,
            Amount(0.3, euro), "", null, null, emptyList(),
        )
        // create returns null when no offers can be built; !! makes such a case fail the test at
        // once.
        return RentalOffers.create(vehicle, FlexPriceOffers(listOf(offer)), TorbeRo.ShortTermTorbeRo.SingleAccount(account))!!
    }

    /**
     * The cast fails if the epic emits any action other than RentalOffersStateChanged, so the
     * check also covers which action types are emitted.
     */
    private fun states() = actions.values().map { (it as TordaVanAction.RentalOffersStateChanged).rentalOffersState::class.simpleName }

    @Test
    fun `a failed fetch after available offers is held back until the offers load again`() {
        val available = offers()
        pricing.accept(PriceDisplayState.Display(available))
        // Directly after available offers, this timeout produces no action.
        pricing.accept(PriceDisplayState.ErrorTimedOut(SocketTimeoutException()))
        // Idle becomes the Loading state, which ends the holding back.
        pricing.accept(PriceDisplayState.Idle)
        pricing.accept(PriceDisplayState.ErrorTimedOut(SocketTimeoutException()))

        // Four pushes give three actions: Display maps to ShortTerm, the first timeout is dropped,
        // Idle maps to Loading, and the second timeout maps to TimedOutFromBE.
        assertEquals(listOf("ShortTerm", "Loading", "TimedOutFromBE"), states())
        // The selected offer's preauthorization amount goes with the available offers.
        assertEquals(Amount(50.0, euro), (actions.values().first() as TordaVanAction.RentalOffersStateChanged).selectedOfferPreauthAmount)
    }
}
