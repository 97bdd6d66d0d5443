package reservation.actions

import activity.HelpActivity
import app.injection2.ComponentHolder
import app.terms.AcceptedTermsStorage
import application.firstWithin
import application.loggedInOnValidatedNetwork
import application.startApplication
import application.withStandIns
import application.writeCityWithVehicle
import communication.serialization.internal.moshi
import di.component.DaggerApplicationComponent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import locationstorage.CurrentLocationStorage
import model.testVehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import tnc.data.model.AcceptedTerms
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReservationActionsTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `a reservation request passes the account's vehicle checks and goes on to COW`() {
        // The servers' data: one city at the COW stand-in's address (its legal entity 10), and the
        // city's vehicles, one of them WBY0000000000007.
        val data = folder.root
        data.writeCityWithVehicle("WBY0000000000007")
        withStandIns(data) { cow ->
            // As the app left them when it last ran: the logged-in user's account, the current
            // city, and the user's accepted terms of its legal entity; on a validated network.
            val context = RuntimeEnvironment.getApplication()
            loggedInOnValidatedNetwork(context)
            val storage = ReactiveStorage(SharedPreferenceWrapper(context), moshi, Schedulers.trampoline())
            val city = testVehicle().location.copy(vserverMqttUri = "ssl://127.0.0.1:8883")
            CurrentLocationStorage(storage).completablePut(city).blockingAwait()
            AcceptedTermsStorage(storage).completablePut(AcceptedTerms(setOf(10))).blockingAwait()
            startApplication()
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
            val root = ComponentHolder.root as DaggerApplicationComponent

            // A started screen connects COW with the user's token, and COW sends the city's
            // vehicles; the screen reserves one.
            Robolectric.buildActivity(HelpActivity::class.java).setup()
            val vehicle = firstWithin(30, root.currentCityVehicles.vehicles.filter { it.isNotEmpty() })!!.single()
            val states = root.reservationActions.reservationStates.test()
            root.reservationActions.reserve(vehicle)

            // The account's checks pass (terms accepted, no account notifications): the request
            // goes to COW, and waits for its answer.
            val requests = Observable.interval(10, TimeUnit.MILLISECONDS).flatMapIterable { cow.received.toList() }
            val (topic, message) = firstWithin(30, requests.filter { it.first.endsWith("/REQUESTBOOKING") })!!
            assertEquals("C2G/C2S/HW43/EU/driver-1/REQUESTBOOKING", topic)
            assertTrue(message, message.contains(""""vin":"WBY0000000000007""""))
            assertEquals(vehicle, states.values().last().reserveRequest?.vehicle)
        }
    }
}
