/*
 * Checks that a part leaving the flow returns the provider's state stream to plain InForeground.
 * The part may be removed directly or through the listener that GarraRioFlowModule provides. Each
 * test builds the provider on the main looper with a fresh lifecycle dispatcher and subscribes to
 * stateStream before adding the part. Only the last emitted value is asserted, so the states in
 * between are left unchecked.
 */
package trip.garrario

import android.os.Looper
import android_base.ActivityLifecycleDispatcher
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import model.Vehicle
import rx.model.Optional
import trip.garrario.bmw.UsageCorrelationIdProvider
import vehicle2.LastFocusedVehicleRepository

/** The start rental flow's parts: a part counts as seen by the user while it was rental-ready when added. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserInGarraRioFlowProviderTest {

    @Test
    fun `a part added while ready and removed after it stopped being ready leaves the flow`() {
        // A fresh provider per test, so no part added in one test is left in the next.
        val provider = UserInGarraRioFlowProvider(
            ActivityLifecycleDispatcher(RuntimeEnvironment.getApplication()), Looper.getMainLooper(), UsageCorrelationIdProvider(),
        )
        val part = object : GarraRioStateSource {
            // The part's rental state is active with a stream that emits true once.
            override val rentalState: GarraRioState2 = GarraRioState2.Active(Observable.just(true))
            // A var so the test can stop the part being ready after it was added. The removal must
            // still undo the add even though the part no longer reports ready.
            override var isRentalReady = true
        }
        // Subscribed before addPart, so every state from the add onward is recorded.
        val states = provider.stateStream.test()

        provider.addPart(part)
        // Readiness changes between add and remove, which is the case under test.
        part.isRentalReady = false
        provider.removePart(part)

        states.assertNoErrors()
        // values().last() ignores what the add emitted and checks only where the stream ended up.
        assertEquals(GarraRioState.AppVisibilityState.InForeground, states.values().last())
    }

    @Test
    fun `a part added and then removed through the trip parts listener leaves the flow`() {
        val provider = UserInGarraRioFlowProvider(
            ActivityLifecycleDispatcher(RuntimeEnvironment.getApplication()), Looper.getMainLooper(), UsageCorrelationIdProvider(),
        )
        // A vehicle repository that ignores selections and never emits, so the restorer adds
        // nothing to the states.
        val vehicles = object : LastFocusedVehicleRepository {
            override fun setSelectedVehicle(vehicle: Optional<Vehicle>) = Unit
            override fun observe(): Observable<Optional<Vehicle>> = Observable.never()
        }
        // The listener wraps the same provider, so parts passed to it show up in the provider's
        // stateStream.
        val listener = GarraRioFlowModule().provideListener(LastFocusedVehicleRestorer(provider, vehicles), provider)
        val part = object : GarraRioStateSource {
            override val rentalState: GarraRioState2 = GarraRioState2.Active(Observable.just(false))
            // Never rental-ready, unlike the first test's part.
            override val isRentalReady = false
        }
        val states = provider.stateStream.test()

        listener.addPart(part)
        listener.removePart(part)

        states.assertNoErrors()
        assertEquals(GarraRioState.AppVisibilityState.InForeground, states.values().last())
    }
}
