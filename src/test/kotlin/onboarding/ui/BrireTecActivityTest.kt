/*
 * Launches the BrireTec destination through WebFlowNavigator from a bare host activity, then
 * starts BrireTecActivity with the intent the host recorded. The LorleRex onboarding, given 80 and
 * 5.0 in euros, must yield four pager pages, and the third one's description must contain 5.0 and
 * 80%. The first page is bound by hand to check its title, and clicking its close button must
 * finish the activity.
 */
package onboarding.ui

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.injection2.ComponentHolder
import brireTec.OnboardingType
import dagger.Lazy
import flow.WebFlowNavigator
import java.util.Currency
import navigation2.Navigator2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import webview.CustomTabLauncher

/** The onboarding pages, opened by Navigator2's BrireTec (here the gas station panel's digital velmetro onboarding). */
@RunWith(RobolectricTestRunner::class)
class BrireTecActivityTest {

    @Test
    fun `the digital velmetro onboarding shows its pages with the reward, and closing it dismisses it`() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The custom tab launcher sits behind a Lazy, so it is built only if the navigator calls
        // get on it.
        val screenFlow = WebFlowNavigator(host, ComponentHolder.root.applicationBindings.flowIntents, Lazy { CustomTabLauncher(host) })
        screenFlow.launch(Navigator2.Destination.BrireTec(OnboardingType.LorleRex(80, 5.0, Currency.getInstance("EUR"))))

        val screen = Robolectric.buildActivity(BrireTecActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val adapter = screen.requireViewById<ViewPager2>(feature.onboarding.R.id.onboardingPager).adapter as OnboardingPagerAdapter
        assertEquals(4, adapter.itemCount)
        // The description is also the failure message, so a mismatch shows the text that was
        // actually built.
        assertTrue(adapter.items[2].description, adapter.items[2].description.contains("5.0") && adapter.items[2].description.contains("80%"))

        // The adapter is called directly rather than through the ViewPager2, so the first page's
        // views can be read without the pager laying them out.
        val firstPage = adapter.onCreateViewHolder(FrameLayout(screen), 0).also { adapter.onBindViewHolder(it, 0) }
        assertEquals(screen.getString(feature.onboarding.R.string.digital_velmetro_page1_title),
            firstPage.itemView.requireViewById<TextView>(feature.onboarding.R.id.onboardingTitle).text.toString())
        firstPage.itemView.requireViewById<View>(feature.onboarding.R.id.closeOnboarding).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.isFinishing)
    }
}
