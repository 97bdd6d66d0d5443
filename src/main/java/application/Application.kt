/*
 * Wraps the default uncaught-exception handler in LoggingExceptionHandler before onCreate runs,
 * then performs application-wide initialization.
 */
package application

import analytics.LoggingExceptionHandler
import android.content.Context

class Application : android.app.Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

        // If no default handler is set, nothing is wrapped or installed.
        Thread.getDefaultUncaughtExceptionHandler()?.let { defaultExceptionHandler ->
            Thread.setDefaultUncaughtExceptionHandler(LoggingExceptionHandler(defaultExceptionHandler))
        }
    }

    override fun onCreate() {
        super.onCreate()

        ApplicationInitializer.initialize(this)
    }

}
