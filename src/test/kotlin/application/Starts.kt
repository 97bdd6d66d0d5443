package application

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Creates the program's Application on the test's (plain) application context and starts it, the
 * way Android does: attach, then onCreate. Tests that use it run with a plain Application, so
 * nothing has started before.
 */
fun startApplication(): Application {
    val application = Application()
    val base = RuntimeEnvironment.getApplication().baseContext
    ReflectionHelpers.callInstanceMethod<Any>(application, "attach", ClassParameter.from(Context::class.java, base))
    application.onCreate()
    return application
}

/**
 * Stores the user's consent to the given service, as the consent screen does.
 */
fun giveConsent(service: String) {
    RuntimeEnvironment.getApplication().getSharedPreferences("com.prironia", 0).edit()
        .putString("ENABLED_SERVICES", """{"enabledServices":["$service"]}""").commit()
}
