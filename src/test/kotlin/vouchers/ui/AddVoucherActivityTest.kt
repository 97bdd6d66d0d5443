/*
 * Starts AddVoucherActivity with the intent from createIntent carrying a voucher code. It then
 * reads the Compose semantics tree under the content view to check that the code fills the text
 * field and that a REDEEM label is shown.
 */
package vouchers.ui

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.semanticsNodes
import payment.texts

/** The add voucher screen, opened by the payments screen's vouchers link with the intent it sends. */
@RunWith(RobolectricTestRunner::class)
class AddVoucherActivityTest {

    @Test
    fun `the add voucher screen shows the code it is opened with, ready to redeem`() {
        val intent = AddVoucherActivity.createIntent(RuntimeEnvironment.getApplication(), "SPRING25")

        val screen = Robolectric.buildActivity(AddVoucherActivity::class.java, intent).setup().get()
        // Drains the main looper so that composition, and any state it posts, finishes before the
        // tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = semanticsNodes(screen.findViewById<ViewGroup>(android.R.id.content)!!)
        // Only editable fields carry EditableText, so this lists each field's text. Exactly one
        // field, holding the code, is expected.
        val input = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
        assertEquals(listOf("SPRING25"), input)
        assertTrue(nodes.flatMap(::texts).contains("REDEEM"))
    }
}
