/*
 * Runs ReservationSnackbarCustomView through a reservation's actions on a HelpActivity. A
 * reservation ending about fifteen minutes from now is stored before the view is created. The view
 * is then set to that reservation's vehicle. The countdown button's text must show the remaining
 * minutes, and clicking it opens the extension dialog. Confirming the cancel question must finish
 * the activity.
 */
package rental.tordavan.ui.view

import activity.HelpActivity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import appconfig.AllBuildSeries
import application.idleUntil
import communication.serialization.internal.moshi
import di.component.activityComponent
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.ZonedDateTime
import reservation.extras.ui.ValbeMexBottomDialog
import reservation2.ReservationRepository2
import reservation2.Reservations
import reservation2.ReservedVehicleMapper
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import viewsbinding.SnackbarBinding

@RunWith(RobolectricTestRunner::class)
class ReservationSnackbarCustomViewTest {

    @Test
    fun `the snackbar counts the reserved vehicle down, extends it and closes the screen on cancelling`() {
        // The stored reservation of the vehicle that the screen shows: 15 minutes left.
        val reserved = ReservedVehicleMapper.toReservedVehicle(
            Reservations.city,
            Reservations.reservationDto(created = ZonedDateTime.now().minusMinutes(5), end = ZonedDateTime.now().plusMinutes(15).plusSeconds(30)),
            AllBuildSeries(listOf(Reservations.series)),
        )!!
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        // The trampoline scheduler makes the write finish on this thread, so the reservation is
        // stored before the view exists.
        ReservationRepository2(ReactiveStorage(SharedPreferenceWrapper(activity), moshi, Schedulers.trampoline())).put(reserved)
        activity.activityComponent() // as the injection of a screen creates it

        // Created in a screen, the view is injected through the view component and starts its presenter.
        val snackbar = ReservationSnackbarCustomView(activity)
        activity.setContentView(snackbar)
        // The vehicle given here is the reservation's own, so the view can match it to the stored
        // reservation.
        snackbar.setSnackbarVehicle(reserved.vehicle)

        // The snackbar's layout is its first child, and the binding is taken from that child.
        val binding = SnackbarBinding.bind(snackbar.getChildAt(0))
        val countdown = binding.snackbarExtendReservationButton
        // The countdown is filled in asynchronously, so the test waits for non-empty text before
        // checking visibility.
        idleUntil { countdown.text.isNotEmpty() }
        assertEquals(View.VISIBLE, binding.snackbarMainLayout.visibility)
        // The expected minutes come from the reservation's own remainingMinutes, so the check does
        // not depend on how the extra 30 seconds count.
        assertEquals("${reserved.reservation.remainingMinutes} min left", countdown.text.toString())

        // Without rollover, the countdown's button opens the reservation extension dialog.
        countdown.performClick()
        idleUntil { ShadowDialog.getLatestDialog() is ValbeMexBottomDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Dismissing the extension dialog means the next latest dialog is the cancel question.
        ShadowDialog.getLatestDialog().dismiss()

        // Cancelling asks first; once confirmed, the reservation's cancellation closes the screen.
        binding.snackbarCancelReservation.performClick()
        // Idling lets the question dialog be shown before it is cast to AlertDialog.
        shadowOf(Looper.getMainLooper()).idle()
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        // The positive button is the confirming answer. Only after it does the cancellation go
        // ahead.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
