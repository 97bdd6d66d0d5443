/*
 * Checks two behaviours of ConfirmationSlider under Robolectric. A fontFamily attribute in the
 * attribute set it is built with gives it a non-null typeface. A drag that ends in ACTION_CANCEL
 * does not fire onConfirmed, even after the main looper has run five seconds of pending work.
 */
package view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConfirmationSliderTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun `a layout that names a system font family inflates the slider in that family`() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.fontFamily, "sans-serif-medium").build()

        assertNotNull(ConfirmationSlider(context, attrs).typeface)
    }

    @Test
    fun `a drag to the track's end that the system cancels does not confirm`() {
        val slider = ConfirmationSlider(context)
        var confirmed = 0
        slider.onConfirmed = { confirmed++ }
        // Laying out at 800 by 100 and drawing once gives the slider its size and a first frame
        // before any touch arrives, as an on-screen slider would have.
        slider.layout(0, 0, 800, 100)
        slider.draw(Canvas(Bitmap.createBitmap(800, 100, Bitmap.Config.ARGB_8888)))

        val start = SystemClock.uptimeMillis()
        // All events share one down time and are stamped 100 ms apart, all at y 50. The sequence
        // is a down at x 50, moves to 400 and then 800, and a cancel at 800.
        listOf(MotionEvent.ACTION_DOWN to 50f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_MOVE to 800f, MotionEvent.ACTION_CANCEL to 800f)
            .forEachIndexed { i, (action, x) -> slider.dispatchTouchEvent(MotionEvent.obtain(start, start + 100L * i, action, x, 50f, 0)) }
        // Five seconds of looper time lets any confirmation that was posted or delayed run, so a
        // count of zero means none was scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        assertEquals(0, confirmed)
    }
}
