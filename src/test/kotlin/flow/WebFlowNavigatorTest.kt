/*
 * Drives a WebFlowNavigator built on a bare host activity, using the app's flow intents and a
 * lazily created custom tab launcher. Each intent it starts is read back from the host's shadow.
 * Three destinations are sent in turn: validation routing, the extras selector with one protection
 * category, and the router's home target. For each, the started intent's component class is
 * compared with the expected screen.
 */
package flow

import activity.MainActivity
import android.content.Intent
import app.injection2.ComponentHolder
import java.util.Currency
import model.Amount
import navigation2.Navigator2.Destination
import navigation2.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pricing.data.BookableExtra
import pricing.data.Icon
import pricing.data.SingleSelectionExtrasCategory
import rental.tordavan.extras.data.ExtrasBodyText
import rental.tordavan.extras.ui.ExtrasSelectorActivity
import validation.internal.netverify.ValidationDeviceSupportCheckActivity
import webview.CustomTabLauncher

/** A screen's navigator: the destinations that the account screen, the coverage upsell and the survey send. */
@RunWith(RobolectricTestRunner::class)
class WebFlowNavigatorTest {

    @Test
    fun `the licence validation, the upsell's extras and the survey's home open their screens`() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val navigator = WebFlowNavigator(host, ComponentHolder.root.applicationBindings.flowIntents, dagger.Lazy { CustomTabLauncher(host) })
        // Takes the started intent off the shadow's record, so reading it right after each launch
        // keeps every launch paired with its own check.
        fun opened(): Intent = shadowOf(host).nextStartedActivity

        // A revalidation that is not a retry, whose first screen is the device support check.
        navigator.launch(Destination.ValidationRouter(isRevalidation = true, isRetry = false))
        assertEquals(ValidationDeviceSupportCheckActivity::class.java.name, opened().component?.className)

        // One bookable extra with a checked body text, the shield icon and a price of 9.0 EUR.
        val extra = BookableExtra(1, "Glass", "", listOf(ExtrasBodyText.CheckedText("Glass covered")), Icon.SHIELD, Amount(9.0, Currency.getInstance("EUR")))
        // One single-selection category holding that extra, sent with 3 as the duration, which
        // must come back as the intent's KEY_DURATION_DAYS extra.
        navigator.launch(Destination.ExtraSelectorActivity(listOf(SingleSelectionExtrasCategory("insurance", "Protection", 1, 1, listOf(extra))), 3))
        val extras = opened()
        assertEquals(ExtrasSelectorActivity::class.java.name, extras.component?.className)
        // -1 is returned only when the extra is missing, so a dropped duration fails here instead
        // of passing as some default.
        assertEquals(3, extras.getIntExtra("KEY_DURATION_DAYS", -1))

        // The router's destination goes through registerTarget rather than launch, and Home
        // resolves to the main screen.
        navigator.registerTarget(Router.Destination.Home)
        assertEquals(MainActivity::class.java.name, opened().component?.className)
    }
}
