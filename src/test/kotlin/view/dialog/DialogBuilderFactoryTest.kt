/*
 * Exercises dialogs built by DialogBuilderFactory.create in three styles and reads them back
 * through createLens or findViewById. It covers the bottom style's positive button, the window
 * flags of the default options, and the ShareNow style's loading and warning buttons. Each button
 * listener appends its DialogInterface which code to the shared clicks list. click performs a
 * click and then drains the main looper, so dismissals and posted work finish before the
 * assertions.
 */
package view.dialog

import android.app.Activity
import android.os.Looper
import android.view.WindowManager
import androidx.core.view.isVisible
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import view.ButtonWithLoading
import view.dialog.DialogBuilderFactory.Style

@RunWith(RobolectricTestRunner::class)
class DialogBuilderFactoryTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Holds the which argument of each listener call in order. JUnit makes a new instance for each
     * test method, so every test starts with an empty list.
     */
    private val clicks = mutableListOf<Int>()

    private fun click(button: android.view.View) {
        button.performClick()
        // Idling after the click runs whatever the click posted to the main looper before the test
        // reads isShowing.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the bottom dialog's positive button reports the click and dismisses`() {
        val dialog = DialogBuilderFactory.create(activity, Style.ShareNowBottomDialog)
            .setTitle("Unreserve the pump?")
            .setPositiveButton(android.R.string.ok) { _, which -> clicks += which }
            .setNegativeButton(android.R.string.cancel)
            .show()
        // The lens finds the shown dialog's buttons for the given style. This style yields no
        // loading button, so getLoadingButton is null.
        val lens = DialogBuilderFactory.createLens(dialog, Style.ShareNowBottomDialog)
        assertNull(lens.getLoadingButton())

        click(lens.positiveButton)

        // A single BUTTON_POSITIVE entry shows that the listener ran exactly once, with the
        // positive code.
        assertEquals(listOf(android.content.DialogInterface.BUTTON_POSITIVE), clicks)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun `dialogs with the default options take key focus and dim the screen behind them`() {
        val material = DialogBuilderFactory.create(activity, Style.Material).setTitle("Unreserve the pump?").show()
        val bottom = DialogBuilderFactory.create(activity, Style.ShareNowBottomDialog).setTitle("Unreserve the pump?").show()
        for ((name, dialog) in listOf("material" to material, "bottom" to bottom)) {
            val flags = dialog.window!!.attributes.flags
            // Masking with each flag isolates one bit. FLAG_NOT_FOCUSABLE must be clear so the
            // dialog takes key focus, and FLAG_DIM_BEHIND must be set. The name labels which
            // dialog failed.
            assertEquals(name, 0, flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            assertEquals(name, WindowManager.LayoutParams.FLAG_DIM_BEHIND, flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    @Test
    fun `the loading button keeps the dialog open and a later action button takes its place`() {
        val builder = DialogBuilderFactory.create(activity, Style.ShareNow)
            .setNeutralButton(android.R.string.ok) { _, which -> clicks += which }
        // Only a neutral button is set, yet the click goes to the view with id
        // positiveButtonWithLoading. That button carries the neutral listener and leaves the
        // dialog showing.
        val loadingDialog = builder.show()
        click(loadingDialog.findViewById<ButtonWithLoading>(core.base.R.id.positiveButtonWithLoading)!!)
        assertEquals(1, clicks.size)
        assertTrue(loadingDialog.isShowing)

        // The neutral listener here always adds 0. A last value of BUTTON_POSITIVE (-1) can
        // therefore only come from the action listener, which runs from the warning button.
        val actionDialog = DialogBuilderFactory.create(activity, Style.ShareNow)
            .setNeutralButton(android.R.string.ok) { _, _ -> clicks += 0 }
            .setActionButton(android.R.string.cancel) { _, which -> clicks += which }
            .show()
        val warning = actionDialog.findViewById<ButtonWithLoading>(core.base.R.id.warningButton)!!
        assertTrue(warning.isVisible)
        click(warning)
        assertEquals(android.content.DialogInterface.BUTTON_POSITIVE, clicks.last())
        assertFalse(actionDialog.isShowing)
    }
}
