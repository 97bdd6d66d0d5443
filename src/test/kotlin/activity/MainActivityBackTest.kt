package activity

import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityBackTest {

    @Test
    fun `back on the map without a focus closes the main screen`() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The focus is followed on the computation threads: back is pressed until the close
        // reaches the screen (a press before the hook subscribed is not seen).
        val end = System.currentTimeMillis() + 20_000
        while (!screen.isFinishing && System.currentTimeMillis() < end) {
            screen.onBackPressed()
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(screen.isFinishing)
    }
}
