/*
 * Checks that a rental start which COW refuses fails the request and resets the root component's
 * driver state. CowTestClient builds the CowClient over a fake, connected MQTT client, and the
 * refusal is pushed through that client's messages relay.
 */
package cow.cow_client

import alvarix.model.CowEnvironment
import app.di3.AppModule
import app.di3.CowFacadeModule
import app.injection2.ComponentHolder
import appconfig.AllBuildSeries
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.moshi.Moshi
import communication.api.authenticated.DeviceIdProvider
import cow.CowComponent
import cow.client.ConnectionEvents
import cow.client.MessagingClient
import cow.driver.incoming.DriverState
import cow.lifecycle.CowConnectivity
import cow.rental.GarraRioFailedException
import cow.rental.GarraRioRequest
import cow.rental.PreauthorizationFlowResult
import cow.rental.PreauthorizationFlowResultType
import di.component.DaggerApplicationComponent
import diagnostics.DiagnosticFlagsProvider
import io.reactivex.rxjava3.schedulers.Schedulers
import model.testVehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import vehicle.BuildSeriesModule
import vehicle.BuildSeriesRepository
import java.util.concurrent.Executor


/** Its own class: it reads the root component (README, "Build and test"). */
@RunWith(RobolectricTestRunner::class)
class CowClientGarraRioTest {
    private val cow = CowTestClient(RuntimeEnvironment.getApplication())
    private val client = cow.client
    private fun cowClient() = cow.cowClient()

    @Test
    fun `a rental start that COW refuses sets the driver state back to idle`() {
        val cowClient = cowClient()
        // This is the same repository that CowTestClient hands to CowClient, so the test sees the
        // states CowClient sets.
        val driverStates = (ComponentHolder.root as DaggerApplicationComponent).cowDriverStateRepository
        // The state is set to pending first, so a return to IDLE shows up as a change.
        driverStates.onDriverStateChanged(DriverState.STARTRENTALPENDING)
        val states = driverStates.driverState.test()

        val start = cowClient.garraRio(
            GarraRioRequest(
                "1234", "WBY0000000000001", 1L, null, emptySet(), "HW43", permissionTokenRequired = false, costCenter = null,
                preAuthResult = PreauthorizationFlowResult(PreauthorizationFlowResultType.Success, null),
            ),
        ).test()
        // An empty errors list is enough for the request to fail.
        client.messages.accept("""{"eventType":"RENT_START_FAILED","errors":[]}""")

        start.assertError(GarraRioFailedException::class.java)
        states.awaitCount(2) // the repository hands its states on on its own thread
        // Only the last state counts, whatever states came before it.
        assertEquals(DriverState.IDLE, states.values().last())
    }
}
