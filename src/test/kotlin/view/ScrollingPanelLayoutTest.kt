/*
 * Checks that a panel's hideable setting, made before the panel joins a CoordinatorLayout, is
 * still in force on its MarginBottomSheetBehavior after the panel is attached.
 */
package view

import android.app.Activity
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import view.behavior.MarginBottomSheetBehavior

/** The map's scrolling panel, moved as a bottom sheet by its coordinator layout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScrollingPanelLayoutTest {

    @Test
    fun `a panel made not hideable before it is attached cannot be hidden once attached`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val panel = ScrollingPanelLayout(activity)
        // The behavior is placed on the layout params before the panel is added, which is where
        // MarginBottomSheetBehavior.from looks for it afterwards.
        panel.layoutParams = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300)
            .apply { behavior = MarginBottomSheetBehavior<ScrollingPanelLayout>(activity, null) }

        // Called while the panel is still detached; setting it before setContentView is the order
        // under test.
        panel.setHideable(false)
        activity.setContentView(CoordinatorLayout(activity).apply { addView(panel) })

        assertFalse(MarginBottomSheetBehavior.from(panel).isHideable)
    }
}
