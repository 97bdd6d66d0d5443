package credits.ui.records

import android.os.Looper
import android.view.ViewGroup
import android_base.DialogHostActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.di3.ActivityModule
import app.di3.AppModule
import app.injection2.ComponentHolder
import application.loggedInOnValidatedNetwork
import application.startApplication
import application.whenPortFree
import application.writeCityWithVehicle
import backend.RestStandIn
import credits.ui.webviews.HowToGetCreditActivity
import credits.ui.webviews.WebviewType
import webview.CustomTabLauncher
import dagger.Lazy
import location.Region
import location.countries.Country
import location.legalentities.LegalEntity
import navigation2.Navigator2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import payment.semanticsNodes
import payment.texts
import java.time.Duration

/** The credit records of a legal entity, opened as the payments screen's balance row opens it (Navigator2's BalancesRecords). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BalancesRecordsActivityTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `a balance row opens the entity's credit records, whose fuel card opens the country's fuel how-to page`() {
        val data = folder.root
        data.writeCityWithVehicle("WBY0000000000007")
        // One active fueling credit record for legal entity 10, the entity the screen is opened
        // for.
        data.resolve("rest/GET/app/billing/customer/credits/balances.json").apply { parentFile.mkdirs() }.writeText(
            """{"balances":[{"legalEntityId":10,"balance":25.0,"expiringValue":0.0,"currency":"EUR","type":"COMBINED","records":[
            {"name":"Welcome","availableValue":15.0,"totalValue":20.0,"validFrom":"2025-01-01T00:00:00Z","validUntil":"2099-01-01T00:00:00Z",
            "type":"FUELING","state":"ACTIVE"}]}]}""",
        )
        // Entity 10 earns credit by fuel and not by charge, so the fuel card is the one to expect.
        data.resolve("rest/GET/app/app/static-files/v1/customer/credit/howToEarnCreditMapping.json").apply { parentFile.mkdirs() }
            .writeText("""[{"legalEntityId":10,"fuel":true,"charge":false}]""")
        val rest = whenPortFree { RestStandIn(data).start() }
        try {
            val context = RuntimeEnvironment.getApplication()
            loggedInOnValidatedNetwork(context)
            startApplication()
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()

            // the loading shimmer runs for ever: frames run only as the test moves the clock on
            ShadowChoreographer.setPaused(true)
            // Matches the 16 ms steps by which the loops below move the clock, so each step can
            // run one frame.
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
            val host = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
            val router = AppModule(context).provideFlowController(context, ComponentHolder.root.appIdentifiers)
            ActivityModule(host).provideWebFlow(host, router, Lazy { CustomTabLauncher(host) })
                .launch(Navigator2.Destination.BalancesRecords(LegalEntity(10, Country("DE", "EUR", Region.EU))))
            // The intent that the launch started, taken from the host's shadow.
            val intent = shadowOf(host).nextStartedActivity
            assertEquals(BalancesRecordsActivity::class.java.name, intent.component?.className)

            // Built from that intent, so the screen gets whatever extras the launch put into it.
            val screen = Robolectric.buildActivity(BalancesRecordsActivity::class.java, intent).setup().get()
            val content = screen.findViewById<ViewGroup>(android.R.id.content)!!
            // Returns the first semantics node whose texts include the given text, or null.
            fun node(text: String): SemanticsNode? = semanticsNodes(content).firstOrNull { text in texts(it) }
            val cardTitle = context.getString(feature.credits.R.string.cardTitleFuel)
            // Up to 30 s of wall time: each round moves the main looper on by 16 ms, letting
            // paused frames run, and sleeps 10 ms for work on other threads.
            val deadline = System.currentTimeMillis() + 30_000
            while (node(cardTitle) == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                Thread.sleep(10)
            }

            // the entity's record (a fueling credit) and the fuel card below it
            val shown = semanticsNodes(content).flatMap(::texts)
            assertTrue("$shown", context.getString(feature.credits.R.string.credits_record_fueling) in shown && cardTitle in shown)
            // The title's own node need not be clickable, so the walk goes up to the first
            // ancestor with an OnClick action and invokes that action; first throws if no ancestor
            // has one.
            generateSequence(node(cardTitle)!!) { it.parent }.first { SemanticsActions.OnClick in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // One more frame, so the click's navigation runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            val howTo = shadowOf(screen).nextStartedActivity
            assertEquals(HowToGetCreditActivity::class.java.name, howTo.component?.className)
            assertEquals(WebviewType.Fuel, howTo.getParcelableExtra<WebviewType>("EXTRA_WEBVIEW_TYPE"))
            assertEquals("DE", howTo.getStringExtra("EXTRA_COUNTRY_CODE"))
        } finally {
            rest.stop()
        }
    }
}
