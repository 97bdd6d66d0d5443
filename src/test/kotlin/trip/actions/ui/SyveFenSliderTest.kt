package trip.actions.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import application.duringRentalOnMainScreen
import application.firstWithin
import application.rentedVehicleStatus
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import trip.end.ui.views.SyveFenCriteriaActivity
import view.ConfirmationSlider
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/** The end of rental slider on the main screen's rental view, on a phone-sized screen (its own class: it reads the root component). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class SyveFenSliderTest {
    @get:Rule
    val folder = TemporaryFolder()

    /** Whether [condition] holds within [seconds], the main looper's clock running meanwhile (COW connects after a delay). */
    private fun within(seconds: Long, condition: () -> Boolean) =
        firstWithin(seconds, Observable.interval(10, TimeUnit.MILLISECONDS).filter { condition() }) != null

    @Test
    fun `during a rental the rental view lays out the end slider, and a slide to its end asks COW to prepare the end and opens the end of rental screen`() {
        duringRentalOnMainScreen(folder.root, "WBY0000000000001") { cow, screen, _ ->
            val context = RuntimeEnvironment.getApplication()
            // COW has synced the driver's rental; then it tells of the vehicle's status, in use.
            cow.publish("C2G/P2P/driver-1.GZ", """{"eventType":"VEHICLE_STATUS","vin":"WBY0000000000001","state":"INUSERENTED",""" +
                """"keyCardHolder":{"vin":"WBY0000000000001","timestamp":2},"vehicleStatus":${rentedVehicleStatus("WBY0000000000001", 2)}}""")

            val slider = screen.findViewById<ConfirmationSlider>(feature.views.R.id.rental_actions_confirmation_slider)!!
            // It shows on the screen with its height, not pushed out of its column by the buttons above it.
            val shown = Rect()
            within(90) { slider.isShown && slider.isEnabled && slider.getGlobalVisibleRect(shown) && shown.height() == slider.height && slider.height > 0 }
            assertTrue("the slider: ${slider.height} px, shown $shown", slider.isEnabled && slider.height > 0 && slider.getGlobalVisibleRect(shown) && shown.height() == slider.height)

            // A slide from the thumb (drawn at the start of the track) to the track's end.
            slider.draw(Canvas(Bitmap.createBitmap(slider.width, slider.height, Bitmap.Config.ARGB_8888)))
            val start = SystemClock.uptimeMillis()
            val y = slider.height / 2f
            listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to slider.width / 2f, MotionEvent.ACTION_MOVE to slider.width.toFloat(), MotionEvent.ACTION_UP to slider.width.toFloat())
                .forEachIndexed { i, (action, x) -> slider.dispatchTouchEvent(MotionEvent.obtain(start, start + 100L * i, action, x, y, 0)) }

            // The thumb runs to the end on the screen's frames, then COW is asked to prepare the end.
            assertTrue("no PREPAREENDRENTAL reached COW", within(30) { cow.received.any { it.first.endsWith("/PREPAREENDRENTAL") } })
            val opened = (generateSequence { shadowOf(screen).nextStartedActivity } + generateSequence { shadowOf(context).nextStartedActivity })
                .map { it.component?.className }.toList()
            assertTrue("$opened", SyveFenCriteriaActivity::class.java.name in opened)
        }
    }
}
