package map.panel.ui.vehicle

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.descendants
import app.injection2.ComponentHolder
import application.onMainScreenInStandInCity
import application.firstWithin
import application.idleUntil
import application.writeCityWithVehicle
import backend.CowStandIn
import di.component.DaggerApplicationComponent
import feature.map.vehiclepanel.R
import map.focus.NoFocus
import map.focus.VehicleSelected
import map.panel.ui.gasstation.GasStationPanel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers.callInstanceMethod
import reservation.confirmation.ui.ReservationConfirmationActivity
import java.time.Duration

/** A reservation from the map's vehicle panel, on the COW stand-in, to the reserved panel and back (its own class: it reads the root component). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VehiclePanelReservationTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `reserve, terms and COW's booking open the confirmation with the reserve button as shared element, then the reserved panel, whose confirmed cancel brings the non-reserved panel back`() {
        val data = folder.root
        data.writeCityWithVehicle("WBY0000000000007")
        // The city's HW43 vehicles are enabled (without the toggle the map's vehicles leave them out).
        data.resolve("rest/GET/app/rental/appdata/v1/external/featuretoggles.json").writeText("[\"HW43\"]")
        // The logged-in user in the current city, terms not yet accepted, on a validated network.
        onMainScreenInStandInCity(data) { cow, screen ->
            val root = ComponentHolder.root as DaggerApplicationComponent

            // The main screen's map holds the panel; the map's selection goes through the program's focus.
            val panels = screen.findViewById<ViewGroup>(feature.main.R.id.map)!!.getChildAt(0) as ViewGroup
            val panel = panels.children.filterIsInstance<VehiclePanel>().single()
            val vehicle = firstWithin(30, root.currentCityVehicles.vehicles.filter { it.isNotEmpty() })!!.single()
            panels.children.filterIsInstance<GasStationPanel>().single().focusChangeInteractor.setFocus(VehicleSelected(vehicle))
            val nonReserved = panel.findViewById<View>(R.id.non_reserved_panel)!!
            val reserved = panel.findViewById<View>(R.id.reserved_panel)!!
            val reserve = nonReserved.findViewById<View>(R.id.secondary_button)!!
            idleUntil { reserve.hasOnClickListeners() }

            // Reserve: the terms of the city's legal entity are asked for, and accepted.
            assertTrue(reserve.performClick())
            dialogClick("Accept")

            // The request goes to COW, which answers with the booking (20 minutes, extendable).
            val (topic, request) = takeRequest(cow, "/REQUESTBOOKING")
            assertTrue(request, "\"WBY0000000000007\"" in request)
            val answers = "C2G/P2P/" + topic.split("/").dropLast(1).last() + ".GZ"
            val now = System.currentTimeMillis()
            cow.publish(
                answers,
                """{"eventType":"BOOKING_RESPONSE","vin":"WBY0000000000007","bookingDto":{"bookingId":1,"bookedVehicle":""" +
                    """{"id":"WBY0000000000007","plate":"M-AB 1","address":"Main street 1, 80331 City","buildSeries":"i3","fuelType":"ELECTRIC",""" +
                    """"hardwareVersion":"HW43","locationId":"1","fuellevel":80,"geoCoordinate":{"latitude":48.1,"longitude":11.5}},""" +
                    """"startTimestamp":$now,"expirationTimestamp":${now + 20 * 60_000},"reservationUUID":"reservation-1","extendable":true}}""",
            )

            // The confirmation opens with the reserve button as its shared element, under the name of the confirmation's view.
            var started: IntentForResult? = null
            idleUntil {
                started = generateSequence<IntentForResult> { shadowOf(screen).nextStartedActivityForResult }
                    .firstOrNull { it.intent.component?.className == ReservationConfirmationActivity::class.java.name }
                started != null
            }
            val info = started!!.options.getParcelable<android.os.Parcelable>("android:activity.sceneTransitionInfo")!!
            val names = callInstanceMethod<ArrayList<String>>(info, "getSharedElementNames")
            assertEquals(listOf(reserve.transitionName), names)
            val confirmation = Robolectric.buildActivity(ReservationConfirmationActivity::class.java, started!!.intent).setup(Bundle()).get()
            assertTrue((confirmation.window.decorView as ViewGroup).descendants.any { it.transitionName == reserve.transitionName })
            // The host runs no window transitions. The platform runs the shared element enter
            // transition once the names meet, and tells its listeners when it ends: the test does
            // what the platform's transition does, start and end; the confirmation finishes 1.2 s later.
            val transition = confirmation.window.sharedElementEnterTransition
            callInstanceMethod<Any>(transition, "start")
            callInstanceMethod<Any>(transition, "end")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
            assertTrue(confirmation.isFinishing)

            // The panel shows the reserved vehicle: its texts, the reservation bubble with the time left and its extension.
            idleUntil { reserved.visibility == View.VISIBLE }
            assertEquals(View.GONE, nonReserved.visibility)
            assertEquals("M-AB 1", reserved.findViewById<TextView>(R.id.reserved_tertiary_text)!!.text.toString())
            assertEquals("B", reserved.findViewById<TextView>(R.id.reserved_primary_text)!!.text.toString())
            val bubble = reserved.findViewById<View>(R.id.reservation_bubble)!!
            idleUntil { "Tap to extend" in bubble.texts() && bubble.hasOnClickListeners() }
            assertTrue(bubble.texts().toString(), "Reserved" in bubble.texts() && "Tap to extend" in bubble.texts())

            // Cancel, confirmed: the request goes to COW, whose SUCCESS ends the reservation. With no reserved
            // vehicle left the map drops the focus and the panel hides, which may reach the panel before or
            // after the panel's non-reserved state does; selected again, the vehicle has the non-reserved panel.
            val focus = panels.children.filterIsInstance<GasStationPanel>().single().focusChangeInteractor
            reserved.findViewById<View>(R.id.reserved_action_button)!!.performClick()
            dialogClick("Cancel reservation")
            takeRequest(cow, "/REQUESTCANCELBOOKING")
            cow.publish(answers, """{"eventType":"CANCEL_BOOKING_RESPONSE","cancelBookingResult":"SUCCESS"}""")
            assertNotNull(firstWithin(30, focus.getFocusChanges().filter { it is NoFocus }))
            focus.setFocus(VehicleSelected(vehicle))
            idleUntil { nonReserved.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, nonReserved.visibility)
            assertEquals(View.GONE, reserved.visibility)
        }
    }

    private fun View.texts() = (this as ViewGroup).descendants.filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /** Clicks the button of [text] in the dialog that shows it, once shown. */
    private fun dialogClick(text: String) {
        fun button() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
            ?.let { (it as ViewGroup).descendants.filterIsInstance<TextView>().lastOrNull { view -> view.text.toString() == text } }
        idleUntil { button() != null }
        assertTrue(checkNotNull(button()) { "no dialog shows $text" }.performClick())
    }

    /** The next request of [kind] that the app sent to COW (topic and text). */
    private fun takeRequest(cow: CowStandIn, kind: String): Pair<String, String> {
        var request: Pair<String, String>? = null
        idleUntil {
            request = generateSequence { cow.received.poll() }.firstOrNull { it.first.endsWith(kind) }
            request != null
        }
        return checkNotNull(request) { "no $kind reached COW" }
    }
}
