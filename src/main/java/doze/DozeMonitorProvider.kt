/*
 * Factory that builds a new DozeMonitor from the provider's context on every get call. The
 * companion offers static creation of the factory and of the monitor.
 */
package doze

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class DozeMonitorProvider(private val contextProvider: Provider<Context>) : Factory<DozeMonitor> {
    override fun get(): DozeMonitor =
        createDozeMonitor(contextProvider.get())

    companion object {
        @JvmStatic
        fun create(contextProvider: Provider<Context>): DozeMonitorProvider =
            DozeMonitorProvider(contextProvider)

        fun createDozeMonitor(context: Context): DozeMonitor =
            DozeMonitor(context)
    }
}
