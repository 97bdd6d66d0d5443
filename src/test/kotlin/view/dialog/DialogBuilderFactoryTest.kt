package view.dialog

import android.app.Activity
import android.os.Looper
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
    private val clicks = mutableListOf<Int>()

    private fun click(button: android.view.View) {
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the bottom dialog's positive button reports the click and dismisses`() {
        val dialog = DialogBuilderFactory.create(activity, Style.ShareNowBottomDialog)
            .setTitle("Unreserve the pump?")
            .setPositiveButton(android.R.string.ok) { _, which -> clicks += which }
            .setNegativeButton(android.R.string.cancel)
            .show()
        val lens = DialogBuilderFactory.createLens(dialog, Style.ShareNowBottomDialog)
        assertNull(lens.getLoadingButton())

        click(lens.positiveButton)

        assertEquals(listOf(android.content.DialogInterface.BUTTON_POSITIVE), clicks)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun `the loading button keeps the dialog open and a later action button takes its place`() {
        val builder = DialogBuilderFactory.create(activity, Style.ShareNow)
            .setNeutralButton(android.R.string.ok) { _, which -> clicks += which }
        val loadingDialog = builder.show()
        click(loadingDialog.findViewById<ButtonWithLoading>(core.base.R.id.positiveButtonWithLoading)!!)
        assertEquals(1, clicks.size)
        assertTrue(loadingDialog.isShowing)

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
