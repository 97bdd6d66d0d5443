package application

import activity.MainActivity
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.WorkManager
import backend.CowStandIn
import backend.RestStandIn
import com.google.android.gms.maps.model.LatLngBounds
import di.component.DaggerApplicationComponent
import app.injection2.ComponentHolder
import app.logging3.LogScope2
import app.logging3.LogWriter
import app.logging3.Logger2
import de.sysalio.odm.techonlysdk.FakeAndroidKeyStore
import logbook.LogbookLogLevel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import java.io.File

/**
 * Starts the program in its host (Robolectric) and prints what the start did: its log, then the
 * state it leaves behind; then opens the main screen from the launcher intent and prints what it
 * shows. Run it with `mvn -B -q test -Dtest=StartInHost`; with `-Dbackend.data=DIR` it first starts
 * the servers' stand-ins (stubs/backend) on that data folder and prints what the start loaded from
 * them: the app configuration, the cities and the current city, and the vehicles of the main
 * screen's map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartInHost {

    @Test
    fun start() {
        Logger2.addWriter(object : LogWriter {
            override fun write(threadName: String, level: LogbookLogLevel, scope: LogScope2, message: String, throwable: Throwable?) =
                println("[${level.shortCharName}] ${scope.qualifiedName()}: $message" + (throwable?.let { " ($it)" } ?: ""))
        })

        // The device's key store, which the vehicle SDK keeps its device ID in; the JVM has none.
        FakeAndroidKeyStore.install()
        val data = System.getProperty("backend.data").orEmpty().takeIf { it.isNotBlank() }?.let(::File)
        val rest = data?.let { RestStandIn(it).start() }
        val cow = data?.let { CowStandIn(it).start() }
        val application = startApplication()

        val dependencies = ComponentHolder.root.applicationBindings
        println("application: ${application.javaClass.name} (${application.packageName})")
        println("app openings: ${dependencies.preferences.getInt("APP_OPENINGS", 0)}")
        val workConfiguration = WorkManager.getInstance(application).configuration
        println("WorkManager log level: ${workConfiguration.minimumLoggingLevel}, worker factory: ${workConfiguration.workerFactory.javaClass.name}")
        println("notification channels: " +
            application.getSystemService(NotificationManager::class.java)!!.notificationChannels.joinToString { it.id })
        println("crash handler: ${Thread.getDefaultUncaughtExceptionHandler()?.javaClass?.name}")
        println("vehicle SDK initialized: ${dependencies.velbeTiaInitializedStatusRepository.observeInitialized().blockingGet()}")
        if (data != null) printLoaded(ComponentHolder.root as DaggerApplicationComponent)
        printMainScreen(application)
        if (data != null) {
            // The main screen's start connects COW, which sends the current city's vehicles.
            val vehicles = firstWithin(30, (ComponentHolder.root as DaggerApplicationComponent).mapVehicleSource.observe().filter { it.isNotEmpty() })
            println("vehicles on the map: " + (vehicles?.joinToString { "${it.vin} (${it.numberPlate}, ${it.buildSeries.buildSeriesId}, " +
                "fuel ${it.fuelLevel}%) at ${it.coordinates.latitude},${it.coordinates.longitude}" } ?: "none"))
            rest?.stop()
            cow?.stop()
        }
    }

    /** Opens the main screen from the launcher intent, as Android does after the start, and prints what it shows. */
    private fun printMainScreen(application: Application) {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.packageName)
        val screen = application.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name
        launcher.setClassName(application, screen)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("main screen: $screen, resumed: ${activity.lifecycle.currentState}")
        fun View.describe(depth: Int): List<String> = listOf("  ".repeat(depth) + javaClass.name +
            (if (id != View.NO_ID) " (${resources.getResourceEntryName(id)})" else "")) +
            ((this as? ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt).filter { it.visibility == View.VISIBLE }
                .flatMap { it.describe(depth + 1) } } ?: emptyList())
        println("its views:\n" + activity.findViewById<View>(android.R.id.content)!!.describe(1).joinToString("\n"))
        fun View.texts(): List<CharSequence> = listOfNotNull((this as? TextView)?.text?.takeIf { it.isNotEmpty() }) +
            ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } } ?: emptyList())
        println("dialogs shown: " + (ShadowDialog.getShownDialogs().filter { it.isShowing }.map { "${it.javaClass.name} ${it.window!!.decorView.texts()}" }
            .ifEmpty { listOf("none") }))
        println("screens it opened: " + (generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className ?: it.action }
            .toList().ifEmpty { listOf("none") }))
    }

    /** What the start loaded from the servers' stand-ins; what it did not load within a while is "none". */
    private fun printLoaded(root: DaggerApplicationComponent) {
        val config = firstWithin(15, root.appConfig)
        println("app configuration: " + (config?.let { "build series ${it.allBuildSeries.list.map { series -> series.buildSeriesId }}, " +
            "locations ${it.locations.map { city -> city.id }}" } ?: "none"))
        val cities = firstWithin(15, root.cities.observe()).orEmpty()
        println("cities: " + (cities.joinToString { "${it.name} (${it.id}, MQTT ${it.vserverMqttUri})" }.ifEmpty { "none" }))
        // The map's camera chooses the current city, but in the host the Maps SDK gives the map view
        // no map: its viewport is put on the first city, as the map shows it when it opens there.
        val city = cities.firstOrNull()?.let {
            root.mapViewport.update(LatLngBounds(it.center, it.center), it.center, 15f)
            firstWithin(15, root.currentCitySource.observeLastLocation().filter { city -> city.value != null })
        }
        println("current city: " + (city?.value?.let { "${it.name} (${it.id})" } ?: "none"))
    }
}
