package app.valrolix

import activity.MainActivity
import android.net.ConnectivityManager
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.injection2.ComponentHolder
import application.idleUntil
import application.rentingInStandInCity
import application.startApplication
import application.whenPortFree
import application.writeCityWithVehicle
import backend.RestStandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import payment.semanticsNodes
import payment.texts
import storage.SharedPreferenceWrapper

/** The cleanliness rating of a rental, as the rental island's banner sends it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ValroLixViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `a rating picked in the banner is sent`() {
        val data = folder.root
        data.writeCityWithVehicle("WBY0000000000007")
        // The cleanliness backend: the report is enabled in the city (1), and it takes ratings.
        data.resolve("rest/GET/app/enabledLocations.json").writeText("""[{"locationId":1,"locationAlias":"city"}]""")
        data.resolve("rest/POST/app").mkdirs()
        data.resolve("rest/POST/app/ratings").writeText("")
        val rest = whenPortFree { RestStandIn(data).start() }
        try {
            // The banner of an offline rental, as in ValroLixBannerTest.
            val context = RuntimeEnvironment.getApplication()
            rentingInStandInCity(context)
            val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
            val validated = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
            // Saves the validated capabilities and then replaces them with empty ones, so the app
            // sees no usable network while the rating is picked and submitted.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
            startApplication()
            // Blocks until the empty task has run on the startup executor, so the activity is
            // built only after the startup work has been handed over.
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
            val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            fun nodes() = semanticsNodes(screen.findViewById<ViewGroup>(android.R.id.content)!!)
            val clean = context.getString(feature.views.R.string.cleanliness_rating_clean)
            val submit = context.getString(feature.views.R.string.cleanliness_report_submit)
            fun isSubmit(node: SemanticsNode) = texts(node).any { it.equals(submit, ignoreCase = true) }
            // Waits until some node carries the Clean label's text, which means the banner with
            // its ratings is on screen.
            idleUntil(60) { nodes().any { clean in texts(it) } }

            // The emoji above the label "Clean", then Submit; the rating goes out once the network is back.
            nodes().let { all -> all.subList(0, all.indexOfFirst { clean in texts(it) }) }
                .last { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
            // The emoji was taken as the last clickable node before the first node with the Clean
            // text, in semantics order; Submit is waited for only after that tap.
            idleUntil { nodes().any(::isSubmit) }
            // The Submit text may sit on a node without a click action, so the walk climbs its
            // parents to the first node that has one.
            generateSequence(nodes().first(::isSubmit)) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // Restores the saved capabilities and then calls every registered callback by hand, so
            // the app learns that the network is back and sends the rating.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, validated)
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }

            // Once the server has taken the rating, a clean car counts for the in-app review.
            val preferences = SharedPreferenceWrapper(context)
            // The upload runs asynchronously, so the count stored under CLEANLINESS_COUNT is
            // polled until it reaches 1; the assertion then fails the test if it did not.
            idleUntil { preferences.getInt("CLEANLINESS_COUNT", 0) == 1 }
            assertEquals(1, preferences.getInt("CLEANLINESS_COUNT", 0))
        } finally {
            rest.stop()
        }
    }
}
