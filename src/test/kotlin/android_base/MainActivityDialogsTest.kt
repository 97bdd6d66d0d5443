/*
 * Exercises MainActivityDialogsFactory on DialogHostActivity, reading the newest dialog through
 * ShadowDialog and pressing its buttons. Each press is followed by idling the main looper, so
 * click handlers have run before the counter is checked. The controller and factory are fields, so
 * each test method gets a freshly set-up host.
 */
package android_base

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A screen built on the app's base activity, with an AppCompat theme as the main screen has. */
class DialogHostActivity : BaseActivity() {
    /**
     * The theme is set before super.onCreate so that the window and the androidx AlertDialog built
     * on this context get an AppCompat theme.
     */
    override fun onCreate(state: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(state)
    }
}

@RunWith(RobolectricTestRunner::class)
class MainActivityDialogsTest {
    private val controller = Robolectric.buildActivity(DialogHostActivity::class.java).setup()
    private val dialogs = MainActivityDialogsFactory.newInstance(controller.get())

    /**
     * The cast fails if the newest dialog is not an androidx AlertDialog.
     */
    private fun shown() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun click(dialog: AlertDialog, which: Int) {
        dialog.getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the account dialogs run their action on the positive button only, and a new one replaces the old`() {
        var ok = 0
        dialogs.showLockedAccountDialog { ok++ }
        click(shown(), DialogInterface.BUTTON_NEGATIVE)
        // The negative button must leave the action unrun.
        assertEquals(0, ok)

        dialogs.showIncompleteAccountDialog { ok++ }
        val first = shown()
        // Showing a second incomplete-account dialog must dismiss the first. Confirming the second
        // then runs its action once, so ok becomes 1.
        dialogs.showIncompleteAccountDialog { ok++ }
        assertFalse(first.isShowing)
        click(shown(), DialogInterface.BUTTON_POSITIVE)
        assertEquals(1, ok)
    }

    @Test
    fun `the legacy OS dialog ignores back and closes with the screen`() {
        dialogs.showLegacyOsDialog()
        val dialog = shown()
        // Back must not dismiss this dialog.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)

        // Pausing and stopping the screen is enough to close the dialog; no destroy is needed.
        controller.pause().stop()
        assertFalse(dialog.isShowing)
    }
}
