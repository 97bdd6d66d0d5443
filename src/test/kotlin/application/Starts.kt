package application

import android.content.Context
import android.os.Looper
import android.provider.Settings
import backend.CowStandIn
import backend.RestStandIn
import io.reactivex.rxjava3.core.Observable
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File
import java.time.Duration

/**
 * Creates the program's Application on the test's (plain) application context and starts it, the
 * way Android does: attach, then onCreate. Tests that use it run with a plain Application, so
 * nothing has started before.
 */
fun startApplication(): Application {
    val application = Application()
    val base = RuntimeEnvironment.getApplication().baseContext
    giveAndroidId()
    ReflectionHelpers.callInstanceMethod<Any>(application, "attach", ClassParameter.from(Context::class.java, base))
    application.onCreate()
    return application
}

/**
 * Gives the device its Android ID, which the app's device identifiers are hashed from: a device
 * always has one, Robolectric's none.
 */
fun giveAndroidId() {
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
}

/**
 * Stores the user's consent to the given service, as the consent screen does.
 */
fun giveConsent(service: String) {
    RuntimeEnvironment.getApplication().getSharedPreferences("com.prironia", 0).edit()
        .putString("ENABLED_SERVICES", """{"enabledServices":["$service"]}""").commit()
}

/**
 * The first item of [items] within [seconds], or null; meanwhile the main looper runs as time
 * passes, as the app's main thread does (preference changes, for one, are told there).
 */
fun <T : Any> firstWithin(seconds: Long, items: Observable<T>): T? {
    val first = items.firstElement().test()
    val end = System.currentTimeMillis() + seconds * 1000
    while (first.values().isEmpty() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
    first.dispose()
    return first.values().firstOrNull()
}

/**
 * Runs the main looper until [condition] holds, for at most [seconds]: what the app computes on its
 * other threads reaches the main thread later, on CI's 2 slow cores much later.
 */
fun idleUntil(seconds: Long = 30, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * Starts a server's stand-in once its fixed port on this machine is free: the test classes run in
 * parallel JVMs, and another one may hold the port for its own test.
 */
fun <T> whenPortFree(start: () -> T): T {
    val end = System.currentTimeMillis() + 600_000
    while (true) {
        try {
            return start()
        } catch (e: Exception) {
            if (generateSequence<Throwable>(e) { it.cause }.none { it is java.net.BindException } || System.currentTimeMillis() > end) throw e
            Thread.sleep(500)
        }
    }
}

/** Runs [test] with the REST and COW stand-ins serving [data], each started once its port is free, and stops them after it. */
fun withStandIns(data: File, test: (CowStandIn) -> Unit) {
    val rest = whenPortFree { RestStandIn(data).start() }
    val cow = whenPortFree { CowStandIn(data).start() }
    try {
        test(cow)
    } finally {
        cow.stop()
        rest.stop()
    }
}
