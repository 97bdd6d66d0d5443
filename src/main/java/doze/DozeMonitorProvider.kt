package doze

import android.content.Context
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class DozeMonitorProvider(private val contextProvider: Provider3<Context>) : Factory2<DozeMonitor> {
    /**
     * Each call builds a new DozeMonitor, which registers another broadcast receiver.
     */
    override fun get(): DozeMonitor =
        createDozeMonitor(contextProvider.get())

    companion object {
        @JvmStatic
        fun create(contextProvider: Provider3<Context>): DozeMonitorProvider =
            DozeMonitorProvider(contextProvider)

        fun createDozeMonitor(context: Context): DozeMonitor =
            DozeMonitor(context)
    }
}
