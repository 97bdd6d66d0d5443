/*
 * Runs the rental coordinator from a focused vehicle to a started rental, with fakes around the
 * real OpenVehicleRequestInteractor and TorbeRoInteractor. The fakes report a Ready account and
 * preconditions that allow rental actions. They place the device at the vehicle's location and
 * supply one private account enabled for that location. The GarraRio fake records each started
 * rental, and rentalState must emit exactly one Rental. Robolectric supplies the Android
 * application whose shared preferences back the driver account storage.
 */
package rental.domain

import account.AccountStatus
import alvarix.model.CowAccount
import alvarix.model.CowAccountProfileType
import alvarix.model.CowAccountType
import app.config.VehicleAccountSource
import app.config.VehicleObserver
import app.location2.CurrentLocationSource
import app.privilor.CowAccountsObserver
import app.vehicle.GarraRioInteractor
import app.vehicle.PreconditionsInteractor
import communication.serialization.internal.moshi
import cow.driver.incoming.DriverState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import model.Vehicle
import model.testVehicle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import payment.data.dto.PaymentType
import pricing.domain.PriceDisplayState
import pricing.offers.selection.OfferSelection
import rental.accounts.data.model.TorbeRo
import rental.accounts.domain.TorbeRoInteractor
import rental.data.RentalStatus
import rx.model.Optional
import selection.SelectedDriverAccountRepository
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import trip.garrario.GarraRioVehicleInfo
import trip.preconditions.PreconditionsMode
import trip.preconditions.PreconditionsOutcome
import vehicle2.LastFocusedVehicleRepository

/** The rental start: a vehicle opened by the rent button, through the account's checks and the preconditions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VehicleRentalCoordinatorTest {

    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun `a vehicle opened with a ready account passes the preconditions and starts its rental with the city's driver account`() {
        // The handler returns a new TestScheduler on each call and none of them is ever advanced.
        // Work timed on the computation scheduler therefore never fires, and the asserted rental
        // has to come without waiting.
        RxJavaPlugins.setComputationSchedulerHandler { TestScheduler() }
        val vehicle = testVehicle()
        val started = mutableListOf<GarraRioVehicleInfo>()
        // One instance is shared by the request interactor and the coordinator, so both see the
        // same driver state and outcome.
        val preconditions = object : PreconditionsInteractor {
            override fun checkPreconditions(vehicle: Vehicle, mode: PreconditionsMode): Single<PreconditionsOutcome> =
                Single.just(PreconditionsOutcome.CanProceedWithRentalActions(false))
            override fun observeDriverState(): Single<DriverState> = Single.just(DriverState.IDLE)
            override fun proceedWithDoNotAskAgain(doNotAskAgainChosen: Boolean) = Unit
            override fun cancel() = Unit
            override fun setDoNotAskAgain(doNotAskAgainChosen: Boolean) = Unit
            override fun proceed() = Unit
        }
        val city = object : CurrentLocationSource {
            // All three location streams report the vehicle's own location, so the city lookup
            // lands on the location the account below is enabled for.
            override fun observeLastLocation() = Observable.just(Optional(vehicle.location))
            override fun observeCurrentLocation() = Observable.just(Optional(vehicle.location))
            override fun observeNewLocation() = Observable.just(vehicle.location)
        }
        // The account's location set holds only the vehicle's location id (as Int), so exactly one
        // account fits the city, which the SingleAccount assertion relies on.
        val account = CowAccount(
            7, CowAccountType.OWNER, "Private", setOf(vehicle.location.id.toInt()), "p", CowAccountProfileType.PRIVATE, emptyList(),
            PaymentType.CREDITCARD, isRentalNoteRequired = false,
        )
        // Real preferences from the Robolectric application; the trampoline scheduler runs storage
        // work on the calling thread, so no asynchronous hop delays the result.
        val storage = ReactiveStorage(SharedPreferenceWrapper(RuntimeEnvironment.getApplication()), moshi, Schedulers.trampoline())
        val coordinator = VehicleRentalCoordinator(
            object : VehicleAccountSource {
                override fun observeAccount(vehicle: Vehicle) = Observable.just<AccountStatus>(AccountStatus.Ready)
                override fun fetchAccount(vehicle: Vehicle) = Single.just<AccountStatus>(AccountStatus.Ready)
            },
            OpenVehicleRequestInteractor(preconditions, object : LastFocusedVehicleRepository {
                override fun setSelectedVehicle(vehicle: Optional<Vehicle>) = Unit
                override fun observe(): Observable<Optional<Vehicle>> = Observable.never()
            }),
            preconditions,
            object : OfferSelection {
                override fun setExtras(extras: Set<Int>) = Unit
                override fun refresh() = Unit
                override fun selectOffer(offerId: String) = Unit
                override fun cancelOffer(id: Long) = Unit
                override fun confirm() = Unit
                override fun observe() = Observable.just<PriceDisplayState>(PriceDisplayState.HidePrices)
            },
            TorbeRoInteractor(city, object : CowAccountsObserver {
                // A single emission with a list of one account.
                override fun observe() = Observable.just(listOf(account))
            }, SelectedDriverAccountRepository(storage)),
            object : VehicleObserver {
                // No vehicle updates ever arrive, so only the focused vehicle can start the flow.
                override fun observe() = Observable.never<Vehicle>()
            },
            city,
            object : GarraRioInteractor {
                override fun observe() = Observable.never<trip.garrario.GarraRioState>()
                // Each rental start is collected, so the test can check both that it happened and
                // how many times.
                override fun garraRio(info: GarraRioVehicleInfo) {
                    started += info
                }
                override fun fetchRentalQuote(vararg hardwareVersion: vehicle.HardwareVersion) =
                    Observable.never<trip.garrario.GarraRioState.ActiveFlowState.GoingThroughFlow>()
                override fun getGarraRioState() = Observable.never<Optional<trip.garrario.GarraRioState.ActiveFlowState>>()
            },
        )
        // Subscribing before focusing captures every state that the focus produces.
        val states = coordinator.rentalState.test()

        coordinator.focusVehicle(vehicle, focusFirst = true)

        // single() fails if zero states or more than one were emitted.
        val rental = states.values().single() as RentalStatus.Rental
        assertEquals(vehicle, rental.vehicle)
        assertTrue(rental.torbeRo is TorbeRo.ShortTermTorbeRo.SingleAccount)
        // Exactly one start, for this vehicle's VIN.
        assertEquals(listOf(vehicle.vin), started.map { it.vin })
    }
}
