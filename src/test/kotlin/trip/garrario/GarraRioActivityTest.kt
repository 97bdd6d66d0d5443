/*
 * Drives the rental start flow end to end under Robolectric. A city with one vehicle is written to
 * a data folder, and withStandIns provides a cow object that records the app's requests and
 * publishes answers. The application starts with biometrics unavailable and the PIN dot's blink
 * turned off. The trip configuration's navigation function is reached by reflection and fired to
 * get GarraRioActivity's intent. The screen then gets a wrong PIN, a locked PIN and a right PIN.
 * Each attempt waits for the start request and is answered on a topic derived from that request,
 * and only the RENT_STARTED answer ends the screen with RESULT_OK.
 */
package trip.garrario

import account.pin.unlock.ui.UnlockAccountActivity
import alvarix.model.CowAccountProfileType
import alvarix.model.CowAccountType
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.injection2.ComponentHolder
import application.firstWithin
import application.idleUntil
import application.inStandInCity
import application.loggedInOnValidatedNetwork
import application.startApplication
import application.withStandIns
import application.writeCityWithVehicle
import backend.CowStandIn
import cow.driver.incoming.DriverState
import cow.rental.PreauthorizationFlowResult
import cow.rental.PreauthorizationFlowResultType
import de.sysalio.odm.techonlysdk.FakeAndroidKeyStore
import di.component.DaggerApplicationComponent
import flow.WebFlowNavigator
import model.testVehicle
import navigation2.Navigator2.Destination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.data.dto.PaymentType
import rental.accounts.data.model.Account
import rental.accounts.data.model.AccountPaymentIcon
import rental.accounts.data.model.TorbeRo.ShortTermTorbeRo
import rental.tordavan.ui.TordaVanActivity
import rental.tordavan.ui.view.TordaVanNavigation
import rental.tordavan.ui.view.TordaVanView
import trip.model.TordaVan
import vehicle.HardwareVersion
import webview.CustomTabLauncher

/** The rental start screen, opened by the trip configuration's start, on the COW stand-in (its own class: it reads the root component). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GarraRioActivityTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The RENT_STARTED answer for the last attempt; its VIN matches the vehicle written to the
     * city, and its status is connected and inside the business area.
     */
    private val rentStarted = """{"eventType":"RENT_STARTED","damages":[],"rentalUuid":"rental-1","rentalStartTimestamp":1,""" +
        """"vehicleCoreData":{"vin":"WBY0000000000001","numberPlate":"M-AB 1","fuelType":"ELECTRIC","locationId":1,"buildSeries":"i3",""" +
        """"primaryColor":"white","hardwareVersion":"HW43"},"vehicleStatus":{"timestamp":1,"vin":"WBY0000000000001","immobilizerOn":true,""" +
        """"ignitionOn":false,"inBusinessArea":true,"locked":false,"connected":true,"secured":false,"allowUnlockEngine":true}}"""

    @Test
    fun `the trip configuration's start opens the rental start, a refused PIN shows COW's error with retry, a locked one opens the unlock screen, the next PIN starts the rental`() {
        val data = folder.root
        // Writes the city and this VIN into the data folder that withStandIns is then handed.
        data.writeCityWithVehicle("WBY0000000000001")
        withStandIns(data) { cow ->
            val context = RuntimeEnvironment.getApplication()
            loggedInOnValidatedNetwork(context)
            inStandInCity(context)
            FakeAndroidKeyStore.install() // the PIN's biometrics key store
            // A device without biometrics: the first start's biometrics toggle (on) does not send the PIN to a fingerprint scan.
            org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(context.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
            // The PIN entry's blinking dot loops for ever, which the host's frames never end.
            view.CodeView::class.java.getDeclaredField("blinkAnimationEnabled").apply { isAccessible = true }.setBoolean(null, false)
            startApplication()
            // Blocks until an empty task submitted to the startup executor has run.
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
            // The concrete component type gives access to currentCityVehicles and
            // cowDriverStateRepository, used below.
            val root = ComponentHolder.root as DaggerApplicationComponent

            // The trip configuration, whose start event asks the Router for the rental start screen.
            val vehicle = testVehicle().copy(hardwareVersion = HardwareVersion.HW43)
            // A private owner account paying by credit card, used both for the configuration
            // destination and for the navigation event.
            val account = Account(7, CowAccountType.OWNER, CowAccountProfileType.PRIVATE, emptyList(), "Private", emptySet(), "p", PaymentType.CREDITCARD, AccountPaymentIcon.VISA, false)
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            val navigator = WebFlowNavigator(host, ComponentHolder.root.applicationBindings.flowIntents, dagger.Lazy { CustomTabLauncher(host) })
            val configuration = Robolectric.buildActivity(
                TordaVanActivity::class.java, navigator.createIntent(Destination.TordaVan(vehicle, ShortTermTorbeRo.SingleAccount(account), true)),
            ).setup().get()
            // Waits, within the limit of 30, for the current city's vehicle list to become
            // non-empty.
            firstWithin(30, root.currentCityVehicles.vehicles.filter { it.isNotEmpty() }) // COW is connected
            val view = configuration.findViewById<TordaVanView>(com.example.mobility.R.id.configurationView)!!
            // talmeRioNavigator is private, so reflection pulls the function out; calling it with
            // a navigation event does what the view does on its start event.
            @Suppress("UNCHECKED_CAST")
            val events = TordaVanView::class.java.getDeclaredField("talmeRioNavigator").apply { isAccessible = true }.get(view) as (TordaVanNavigation) -> Unit
            events(TordaVanNavigation.NavigateToGarraRio(TordaVan(vehicle, account, null, null), PreauthorizationFlowResult(PreauthorizationFlowResultType.Success, null)))
            // The start screen is launched for a result, which is why the result code is checked
            // at the end.
            val intent = shadowOf(configuration).nextStartedActivityForResult.intent
            assertEquals(GarraRioActivity::class.java.name, intent.component!!.className)

            val screen = Robolectric.buildActivity(GarraRioActivity::class.java, intent).setup().get()
            // The rent button entered the start rental flow (as a restored screen does); COW holds the driver idle.
            screen.garraRioFlowRestorer!!.restoreFocusedVehicle(vehicle)
            // The driver state is set to IDLE again before each attempt, so every PIN is tried
            // with the driver idle.
            root.cowDriverStateRepository.onDriverStateChanged(DriverState.IDLE)
            val pin = screen.findViewById<EditText>(core.base.R.id.pin_hidden_input)!!
            val error = screen.findViewById<View>(feature.rental.start.R.id.garrario_error)!!
            // Waits for the PIN entry to be visible before any digits are typed.
            idleUntil { screen.findViewById<View>(feature.rental.start.R.id.garrario_pin)!!.visibility == View.VISIBLE }

            // A wrong PIN: COW refuses the start, the screen shows the error with retry, and retry asks for the PIN again.
            pin.setText("1111")
            // The four digits typed are expected to send the request; takeStartRequest waits for
            // it and returns its topic and text.
            val request = takeStartRequest(cow, screen)
            // The PIN appears as a quoted JSON string in the request text; that text is also the
            // failure message.
            assertTrue(request.second, "\"1111\"" in request.second)
            // Answers go on a topic built from the request topic's second-to-last segment. For
            // example, a request on x/y/driver-1/REQUESTSTARTRENTAL is answered on
            // C2G/P2P/driver-1.GZ. The same topic is reused for all three attempts.
            val answers = "C2G/P2P/" + request.first.split("/").dropLast(1).last() + ".GZ"
            // A WRONG_PIN error under RENTAL; the screen must answer it with the error text and a
            // retry button.
            cow.publish(answers, """{"eventType":"RENT_START_FAILED","errors":[{"errorCode":"RENTAL","detailCode":"WRONG_PIN"}]}""")
            idleUntil { error.visibility == View.VISIBLE }
            assertTrue(screen.findViewById<TextView>(feature.rental.start.R.id.garrario_error_text)!!.text.isNotEmpty())
            assertEquals(View.VISIBLE, screen.findViewById<View>(feature.rental.start.R.id.garrario_retry)!!.visibility)
            // Retry must hide the error and bring the PIN entry back.
            screen.findViewById<View>(feature.rental.start.R.id.garrario_retry)!!.performClick()
            idleUntil { error.visibility == View.GONE }
            assertEquals(View.VISIBLE, screen.findViewById<View>(feature.rental.start.R.id.garrario_pin)!!.visibility)

            // A locked PIN: the unlock PIN screen opens, and the PIN entry is back.
            root.cowDriverStateRepository.onDriverStateChanged(DriverState.IDLE)
            pin.setText("2222")
            // Only the request's arrival matters for this attempt, so its content is dropped.
            takeStartRequest(cow, screen)
            cow.publish(answers, """{"eventType":"RENT_START_FAILED","errors":[{"errorCode":"RENTAL","detailCode":"PIN_LOCKED"}]}""")
            // Drains the started activities until one is UnlockAccountActivity; intents taken
            // before it in each round are consumed, not put back.
            idleUntil { generateSequence { shadowOf(screen).nextStartedActivity }.any { it.component?.className == UnlockAccountActivity::class.java.name } }
            idleUntil { screen.findViewById<View>(feature.rental.start.R.id.garrario_pin)!!.visibility == View.VISIBLE && error.visibility == View.GONE }

            // The right PIN: COW starts the rental, and the screen finishes with RESULT_OK.
            root.cowDriverStateRepository.onDriverStateChanged(DriverState.IDLE)
            // The PIN that COW accepts in this test.
            pin.setText("1234")
            assertTrue("\"1234\"" in takeStartRequest(cow, screen).second)
            cow.publish(answers, rentStarted)
            // The screen is expected to finish only after RENT_STARTED arrives.
            idleUntil { screen.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        }
    }

    /** The next start rental request that the app sent to COW (topic and text). */
    private fun takeStartRequest(cow: CowStandIn, screen: GarraRioActivity): Pair<String, String> {
        // Stays null until a start request is found; checkNotNull below turns a missing request
        // into a failure that describes the screen.
        var request: Pair<String, String>? = null
        idleUntil {
            // Drains the received queue in order and drops messages before the start request;
            // later ones stay queued. When the queue runs empty, poll's null ends the sequence and
            // idleUntil checks again.
            request = generateSequence { cow.received.poll() }.firstOrNull { it.first.endsWith("/REQUESTSTARTRENTAL") }
            request != null
        }
        // The failure message lists the visibility of the PIN, progress and error views plus the
        // progress text, showing where the flow stopped.
        return checkNotNull(request) {
            val shown = listOf(feature.rental.start.R.id.garrario_pin, feature.rental.start.R.id.garrario_progress, feature.rental.start.R.id.garrario_error)
                .map { screen.findViewById<View>(it)!!.visibility }
            "no start rental request reached COW; shown: $shown " + screen.findViewById<TextView>(feature.rental.start.R.id.garrario_progress)!!.text
        }
    }
}
