/*
 * Builds Pricing.createPricingState directly from relays, queued fetch answers and an in-memory
 * offers store, and reads the display states it emits. Focusing a vehicle takes the next queued
 * fetch, and the store keeps the latest offers. PricingLifecycleListener.onForeground forces a new
 * fetch. The tests assert right after each input, with no waiting in between.
 */
package pricing.domain

import alvarix.model.CowAccountProfileType
import alvarix.model.CowAccountType
import app.config.RentalOffersProvider
import app.config.ShortTermAccountsSource
import com.google.android.gms.maps.model.LatLng
import com.jakewharton.rxrelay3.BehaviorRelay
import dagger.Lazy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.net.SocketTimeoutException
import java.util.Currency
import location.Region
import location.countries.Country
import location.legalentities.LegalEntity
import model.Amount
import model.Location
import model.Vehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import payment.data.dto.PaymentType
import prebooking.observe.PrebookingTripSource
import pricing.data.BookableExtra
import pricing.data.BookableExtrasCategory
import pricing.data.FlexPriceOffer
import pricing.data.FlexPriceOffers
import pricing.data.Generic
import pricing.data.Icon
import pricing.data.MultipleSelectionExtrasCategory
import pricing.data.PrebookedOffer
import pricing.data.RentalOffers
import pricing.offers.selection.RentalOffersStore
import rental.accounts.data.model.Account
import rental.accounts.data.model.AccountPaymentIcon
import rental.accounts.data.model.TorbeRo.ShortTermTorbeRo
import reservation.model.Reservation
import reservation.model.SpecialReservation
import rx.model.Optional
import rx.model.toOptional
import trips.prebooking.data.PrebookingTrip
import vehicle.BuildSeries
import vehicle.Engine
import vehicle.HardwareVersion
import vehicle2.LastFocusedVehicleRepository

/** The pricing of the focused vehicle as Pricing puts it together, on inputs the test makes. */
@RunWith(RobolectricTestRunner::class)
class PricingTest {
    private val euro = Currency.getInstance("EUR")
    private val account = Account(7, CowAccountType.OWNER, CowAccountProfileType.PRIVATE, emptyList(), "Private", emptySet(), "p", PaymentType.CREDITCARD, AccountPaymentIcon.VISA, false)
    private val accounts = ShortTermTorbeRo.SingleAccount(account)

    /**
     * Login, focus and stored offers are BehaviorRelays, so each replays its latest value to new
     * subscribers.
     */
    private val loggedIn = BehaviorRelay.createDefault(true)
    private val focused = BehaviorRelay.createDefault(Optional.empty<Vehicle>())
    /**
     * Fetch answers, handed out in order by fresh.
     */
    private val fetches = ArrayDeque<Single<Optional<RentalOffers>>>()
    /**
     * Counts refresh calls on the prebooked trip source.
     */
    private var tripRefreshes = 0
    private val stored = BehaviorRelay.createDefault(Optional.empty<RentalOffers>())

    private val store = object : RentalOffersStore {
        // distinctUntilChanged drops an update equal to the offers already stored.
        override fun observeOffers(): Observable<Optional<RentalOffers>> = stored.distinctUntilChanged()
        override fun updateOffers(updatedRentalOffers: RentalOffers) = stored.accept(updatedRentalOffers.toOptional())
        // There are never any cached offers.
        override fun observeCachedOffers(): Observable<Optional<RentalOffers>> = Observable.just(Optional.empty())
    }
    private val fresh = object : RentalOffersProvider {
        // removeFirst throws on an empty queue, so a fetch that no test queued fails.
        override fun fetchRentalOffers(vehicle: Vehicle, accounts: ShortTermTorbeRo) = fetches.removeFirst()
    }
    private val trips = object : PrebookingTripSource {
        override fun refresh() { tripRefreshes++ }
        override fun observe(): Observable<List<PrebookingTrip>> = Observable.just(emptyList())
    }

    private val pricing = Pricing.createPricingState(
        Pricing.ObservePricingInput(
            { loggedIn },
            object : ShortTermAccountsSource {
                override fun observe() = Observable.just(accounts.toOptional<ShortTermTorbeRo>())
            },
            object : LastFocusedVehicleRepository {
                override fun setSelectedVehicle(vehicle: Optional<Vehicle>) = focused.accept(vehicle)
                override fun observe() = focused.hide()
            },
        ),
        store, trips, fresh,
    )
    /**
     * Subscribed while the test instance is built, so every state from the first one is recorded.
     */
    private val states = pricing.observeSelection().test()

    /**
     * actualId defaults to id; the tests give each package an actual id such as 1@u that stays the
     * same across fetches while id changes.
     */
    private fun offer(id: String, actualId: String = id, extras: List<BookableExtrasCategory> = emptyList()) = FlexPriceOffer(
        id, "Package $id", Amount(9.0, euro), Generic(), null, false, 60, "", false, false,
        Amount(0.3, euro), "", null, null, extras, actualOfferId = actualId,
    )

    private fun offers(vehicle: Vehicle, vararg offer: FlexPriceOffer) =
        Single.just(RentalOffers.create(vehicle, FlexPriceOffers(offer.toList()), accounts).toOptional())

    private fun vehicle(reservation: Reservation? = null): Vehicle {
        val series = BuildSeries("i3", "B", "", "", Engine.ELECTRIC, 4, "i3", 1, HardwareVersion.HW43, "", emptyList(), true, "i3", false, false, false)
        val city = Location(
            1, "City", LegalEntity(10, Country("DE", "EUR", Region.values().first())), LatLng(48.1, 11.5), "city", emptyList(),
            ZoneOffset.UTC, "tcp://localhost", emptyList(), listOf(series), emptyList(), emptyList(), emptyList(),
            seriesInfo = emptyList(), reenergizeThresholds = null, isBleCommunicationSupportedForHW43Vehicles = false,
        )
        return Vehicle(city, "WBY0000000000001", "M-AB 1", LatLng(48.1, 11.5), "Main street 1", 80, null, reservation, series,
            imageUrl = null, hardwareVersion = null, driveMinutePrice = null, parkingId = null, transmission = null, rank = null,
            macAddress = null, vehicleCode = null, stationId = null)
    }

    /**
     * Fails with a cast error unless the last state is a Display.
     */
    private fun displayed() = (states.values().last() as PriceDisplayState.Display).rentalOffers.selectedOffer.id

    @Test
    fun `offers of the focused vehicle are shown, the selection follows the user and a foreground refresh keeps the same package`() {
        val car = vehicle()
        // Queued before the focus, since the focus itself triggers the fetch.
        fetches += offers(car, offer("a", "1@u"), offer("b", "2@u"))
        focused.accept(car.toOptional())
        // With nothing chosen yet, the first offer is selected.
        assertEquals("a", displayed())

        pricing.selectOffer("b")
        assertEquals("b", displayed())

        // fresh offers carry new ids; the package chosen before is found again by its actual offer id
        fetches += offers(car, offer("a2", "1@u"), offer("b2", "2@u"))
        // A new listener on the same pricing; onForeground takes the next queued fetch.
        PricingLifecycleListener(Lazy { pricing }).onForeground()
        // b had actual id 2@u, and so does b2, so b2 is selected.
        assertEquals("b2", displayed())

        // a package that is gone falls back to the first offer
        fetches += offers(car, offer("c", "3@u"), offer("d", "4@u"))
        PricingLifecycleListener(Lazy { pricing }).onForeground()
        // The last choice, b2 with 2@u, has no match among 3@u and 4@u, so c, listed first, is
        // taken.
        assertEquals("c", displayed())

        loggedIn.accept(false)
        // Logging out turns the display into HidePrices.
        assertEquals(PriceDisplayState.HidePrices, states.values().last())
    }

    @Test
    fun `an extra the user deselects stays deselected when fresh offers arrive`() {
        val car = vehicle()
        // Extra 5, a child seat costing 5.0, in a multiple-selection category that starts with
        // nothing selected.
        val seat = MultipleSelectionExtrasCategory(emptySet(), listOf(BookableExtra(5, "Child seat", "", emptyList(), Icon.NEW, Amount(5.0, euro))))
        fun selectedExtras() = (states.values().last() as PriceDisplayState.Display).rentalOffers.selectedOffer.selectedExtrasIds
        fetches += offers(car, offer("a", "1@u", listOf(seat)))
        focused.accept(car.toOptional())

        pricing.setExtras(setOf(5))
        assertEquals(setOf(5), selectedExtras())
        // setExtras replaces the whole set, so an empty set deselects 5.
        pricing.setExtras(emptySet())
        assertEquals(emptySet<Int>(), selectedExtras())

        fetches += offers(car, offer("a2", "1@u", listOf(seat)))
        PricingLifecycleListener(Lazy { pricing }).onForeground()
        assertEquals("a2", displayed())
        // The refreshed a2 shares 1@u with a, and its selected extras stay empty.
        assertEquals(emptySet<Int>(), selectedExtras())
    }

    @Test
    fun `a failed price fetch is shown as an error state, a timeout apart from other failures`() {
        fetches += Single.error(SocketTimeoutException())
        focused.accept(vehicle().toOptional())
        // A SocketTimeoutException gives ErrorTimedOut.
        assertTrue(states.values().last() is PriceDisplayState.ErrorTimedOut)

        fetches += Single.error(IllegalStateException("server"))
        // A second VIN makes this a different car from the first; it takes the queued
        // IllegalStateException, which shows as the general Error.
        focused.accept(vehicle().copy(vin = "WBY0000000000002").toOptional())
        assertTrue(states.values().last() is PriceDisplayState.Error)
    }

    @Test
    fun `a prebooked reservation shows its prebooked offer, not spontaneous prices, and asks for the trips while none matches`() {
        // The reservation both starts and ends at this time.
        val at = ZonedDateTime.of(2026, 1, 1, 10, 0, 0, 0, ZoneOffset.UTC)
        val prebooked = SpecialReservation.Prebooked("jwt", 7, at)
        // The focused car carries a reservation whose special part is a Prebooked entry with the
        // token jwt.
        focused.accept(vehicle(Reservation(1, at, at, "r", false, prebooked, null, null, null, null, null, null)).toOptional())

        // The prebooked offer is built from the token and the car's address, Main street 1.
        assertEquals(PriceDisplayState.DisplayPrebooked(PrebookedOffer.SlimCowOffer("jwt", "Main street 1")), states.values().last())
        // No prebooked trip is in the empty list, so pricing asks the trip source to refresh,
        // exactly once.
        assertEquals(1, tripRefreshes)
        // Nothing was queued for fetching.
        assertTrue(fetches.isEmpty())
    }
}
