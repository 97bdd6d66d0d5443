package legal

import android.net.Uri
import android.os.Looper
import app.injection2.ComponentHolder
import application.firstWithin
import application.startApplication
import application.whenPortFree
import application.writeCityWithVehicle
import authentication.ui.awaitLoadedUrl
import backend.RestStandIn
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import di.component.DaggerApplicationComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The terms and conditions page, started with the intent the menu sends, for a user who is logged out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TncsWebViewActivityTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `a logged-out user's terms page loads the terms of the current city's legal entity once the city is known`() {
        folder.root.writeCityWithVehicle("WBY0000000000007")
        val rest = whenPortFree { RestStandIn(folder.root).start() }
        try {
            startApplication()
            val root = ComponentHolder.root as DaggerApplicationComponent
            val intent = TncsWebViewActivity.createIntent(RuntimeEnvironment.getApplication())
            val screen = Robolectric.buildActivity(TncsWebViewActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // no legal entity yet: no page
            assertNull(shadowOf(screen.baseWebViewBinding.webView).lastLoadedUrl)

            // The map's camera shows the city of the servers' configuration: it is the current city.
            val center = LatLng(48.1, 11.5)
            // Waits, with a limit of 30, for a non-empty city list, so that the viewport update
            // below lands on a known city.
            firstWithin(30, root.cities.observe().filter { it.isNotEmpty() })
            // Bounds collapsed to one point at zoom 15, placed inside the served city so that this
            // city becomes current.
            root.mapViewport.update(LatLngBounds(center, center), center, 15f)

            // Blocks until the web view has loaded a URL, which happens only after the legal
            // entity is known.
            val page = Uri.parse(awaitLoadedUrl(screen.baseWebViewBinding.webView))
            assertEquals("/de/en/global-terms", page.path)
        } finally {
            rest.stop()
        }
    }
}
