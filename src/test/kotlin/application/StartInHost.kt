package application

import android.app.NotificationManager
import androidx.work.WorkManager
import app.injection2.ComponentHolder
import app.logging3.LogScope2
import app.logging3.LogWriter
import app.logging3.Logger2
import de.sysalio.odm.techonlysdk.FakeAndroidKeyStore
import logbook.LogbookLogLevel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Starts the program in its host (Robolectric) and prints what the start did: its log, then the
 * state it leaves behind. Run it with `mvn -B -q test -Dtest=StartInHost`.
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
        val application = startApplication()

        val dependencies = ComponentHolder.root.applicationBindings
        println("application: ${application.javaClass.name} (${application.packageName})")
        println("app openings: ${dependencies.preferences.getInt("APP_OPENINGS", 0)}")
        println("WorkManager log level: ${WorkManager.getInstance(application).configuration.minimumLoggingLevel}")
        println("notification channels: " +
            application.getSystemService(NotificationManager::class.java)!!.notificationChannels.joinToString { it.id })
        println("crash handler: ${Thread.getDefaultUncaughtExceptionHandler()?.javaClass?.name}")
        println("vehicle SDK initialized: ${dependencies.velbeTiaInitializedStatusRepository.observeInitialized().blockingGet()}")
    }
}
