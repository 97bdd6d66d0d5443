/*
 * Checks that OnboardingPagerAdapter resets a reused holder. One holder is bound first to a terms
 * page with a checkbox and then to a plain button page. After the second bind the button must be
 * enabled and the checkbox group gone, so nothing left from the checkbox page carries over.
 */
package onboarding.ui

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import brireTec.OnboardingType
import feature.onboarding.R
import java.util.Currency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The onboarding pager's pages, bound in turn to one holder as the pager reuses it. */
@RunWith(RobolectricTestRunner::class)
class OnboardingPagerAdapterTest {

    @Test
    fun `a holder of the unticked terms page, reused for a button page, shows an enabled button and no checkbox`() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The onboarding type and the trailing lambda only fill the constructor; items is replaced
        // right below, so the pages under test come from this test alone.
        val adapter = OnboardingPagerAdapter(OnboardingType.LorleRex(80, 5.0, Currency.getInstance("EUR"))) {}
        adapter.items = listOf(
            OnboardingPage.ButtonPage.WithButtonAndCheckbox(
                R.string.station_based_tnc_button, R.string.station_based_final_title, R.drawable.station_based_final_image,
                description = "Terms", buttonAction = {}, checkboxText = "I accept the terms",
            ),
            OnboardingPage.ButtonPage.WithButton(
                R.string.station_based_login_button, R.string.station_based_final_title, R.drawable.station_based_final_image,
                description = "Log in", buttonAction = {},
            ),
        )
        // A single holder is created, and both binds below reuse it in the way the pager reuses
        // holders while scrolling.
        val page = adapter.onCreateViewHolder(FrameLayout(screen), 0)
        adapter.onBindViewHolder(page, 0)
        adapter.onBindViewHolder(page, 1)

        assertTrue(page.itemView.requireViewById<View>(R.id.proceed).isEnabled)
        assertEquals(View.GONE, page.itemView.requireViewById<View>(R.id.checkBoxGroup).visibility)
    }
}
