/*
 * Tests an interactor that passes pushed vehicles on only once the driver's state is known, and
 * that stores focused selections before emitting them. The computation scheduler is swapped for a
 * TestScheduler, so time-bound behaviour moves only when the test advances the clock. The
 * preconditions fake reads the mutable driverState field on each call, so a test can change the
 * outcome between pushes. The repository fake appends every selection to focused. The @After hook
 * restores RxJava's default schedulers for later tests.
 */
package rental.domain

import app.vehicle.PreconditionsInteractor
import cow.driver.incoming.DriverState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import model.Vehicle
import model.testVehicle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import rx.model.Optional
import trip.preconditions.PreconditionsMode
import trip.preconditions.PreconditionsOutcome
import vehicle2.LastFocusedVehicleRepository

/** The open vehicle request: a pushed vehicle goes on once the driver's state is known. */
class OpenVehicleRequestInteractorTest {

    /**
     * Property initializers run in order, so this handler is installed before the interactor below
     * is built; any operator that uses the default computation scheduler then runs on this virtual
     * clock.
     */
    private val clock = TestScheduler().also { scheduler -> RxJavaPlugins.setComputationSchedulerHandler { scheduler } }
    /**
     * This is a var because the fake returns whatever it holds at call time; the first test swaps
     * in an error and back again.
     */
    private var driverState: Single<DriverState> = Single.just(DriverState.IDLE)
    private val focused = mutableListOf<Optional<Vehicle>>()

    private val interactor = OpenVehicleRequestInteractor(
        object : PreconditionsInteractor {
            override fun checkPreconditions(vehicle: Vehicle, mode: PreconditionsMode): Single<PreconditionsOutcome> = Single.never()
            override fun proceedWithDoNotAskAgain(doNotAskAgainChosen: Boolean) = Unit
            override fun observeDriverState(): Single<DriverState> = driverState
            override fun cancel() = Unit
            override fun setDoNotAskAgain(doNotAskAgainChosen: Boolean) = Unit
            override fun proceed() = Unit
        },
        object : LastFocusedVehicleRepository {
            override fun setSelectedVehicle(vehicle: Optional<Vehicle>) {
                focused += vehicle
            }
            override fun observe(): Observable<Optional<Vehicle>> = Observable.never()
        },
    )

    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun `a pushed vehicle passes once a second, and a failing driver state drops it`() {
        val vehicle = testVehicle()
        // Subscribing before any push records every vehicle the interactor lets through.
        val passed = interactor.observeDebouncedVehicle().test()

        interactor.pushVehicle(vehicle)
        // This push comes at the same virtual instant as the first one, so only one value is
        // expected.
        interactor.pushVehicle(vehicle)
        passed.assertValues(vehicle)

        // Moving the clock past one second lets the next push be considered at all; it is then
        // dropped only because of the failing driver state.
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        driverState = Single.error(IllegalStateException("no driver state"))
        interactor.pushVehicle(vehicle)
        // assertNoErrors shows that the failed driver state is swallowed rather than ending the
        // stream, so later pushes can still pass.
        passed.assertValues(vehicle).assertNoErrors()

        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        driverState = Single.just(DriverState.IDLE)
        interactor.pushVehicle(vehicle)
        // One more second and a known driver state give the second value.
        passed.assertValues(vehicle, vehicle)
    }

    @Test
    fun `a selection focused first is stored before it is passed on`() {
        val vehicle = testVehicle()
        // Each emission is mapped to how many selections were stored at that moment, which shows
        // whether storing came before emitting.
        val selected = interactor.vehicles.map { focused.size }.test()

        interactor.select(vehicle, focusFirst = false)
        interactor.select(vehicle, focusFirst = true)

        // 0 for the selection with focusFirst = false (nothing stored), and 1 for the focused one,
        // stored before it was emitted.
        selected.assertValues(0, 1)
        assertEquals(listOf(Optional(vehicle)), focused)
    }
}
