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
import trip.garrario.bmw.UsageCorrelationIdProvider

/** The start rental flow's parts: a part counts as seen by the user while it was rental-ready when added. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserInGarraRioFlowProviderTest {

    @Test
    fun `a part added while ready and removed after it stopped being ready leaves the flow`() {
        val provider = UserInGarraRioFlowProvider(
            ActivityLifecycleDispatcher(RuntimeEnvironment.getApplication()), Looper.getMainLooper(), UsageCorrelationIdProvider(),
        )
        val part = object : GarraRioStateSource {
            override val rentalState: GarraRioState2 = GarraRioState2.Active(Observable.just(true))
            override var isRentalReady = true
        }
        val states = provider.stateStream.test()

        provider.addPart(part)
        part.isRentalReady = false
        provider.removePart(part)

        states.assertNoErrors()
        assertEquals(GarraRioState.AppVisibilityState.InForeground, states.values().last())
    }
}
