/*
 * Stores an extendable reservation, hosts a reservation bubble in a screen, and checks that a tap
 * on the bubble shows the extension's bottom dialog. The reservation is put into storage and the
 * screen's activity component is created before the bubble is built.
 */
package map.panel.ui.vehicle.reserved.bubbles

import activity.HelpActivity
import appconfig.AllBuildSeries
import application.idleUntil
import communication.serialization.internal.moshi
import di.component.activityComponent
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.ZonedDateTime
import reservation.extras.ui.ValbeMexBottomDialog
import reservation2.ReservationRepository2
import reservation2.Reservations
import reservation2.ReservedVehicleMapper
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper

@RunWith(RobolectricTestRunner::class)
class ReservationBubbleTest {

    @Test
    fun `a tap on the bubble of an extendable reservation opens the reservation extension`() {
        // The mapped reservation is copied with extendable set to true, and the copy replaces both
        // the reserved vehicle's own reservation and the one nested in its vehicle, so the two
        // agree.
        val reserved = ReservedVehicleMapper.toReservedVehicle(
            Reservations.city,
            Reservations.reservationDto(created = ZonedDateTime.now().minusMinutes(5), end = ZonedDateTime.now().plusMinutes(15)),
            AllBuildSeries(listOf(Reservations.series)),
        )!!.let { it.reservation.copy(extendable = true).let { extendable -> it.copy(it.vehicle.copy(reservation = extendable), extendable) } }
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        // The repository writes to the screen's shared preferences on the trampoline scheduler,
        // which runs the work on the calling thread, so the put is done before the next line.
        ReservationRepository2(ReactiveStorage(SharedPreferenceWrapper(activity), moshi, Schedulers.trampoline())).put(reserved)
        activity.activityComponent() // as the injection of a screen creates it

        // Created in a screen, the bubble is injected through the view component and starts its presenter.
        val bubble = ReservationBubble(activity)
        activity.setContentView(bubble)
        // Waits until a click listener exists, so the click below is not made on a bubble that has
        // nothing bound to it yet.
        idleUntil { bubble.hasOnClickListeners() }

        bubble.performClick()
        // The dialog is waited for before the asserts because the tap's handling runs through the
        // looper.
        idleUntil { ShadowDialog.getLatestDialog() is ValbeMexBottomDialog }
        assertTrue(ShadowDialog.getLatestDialog() is ValbeMexBottomDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
