/*
 * Dagger Factory that builds a fresh AlarmScheduler on every get() from the Context provider; the
 * companion helpers build one without a factory instance.
 */
package reservation.notification.ui

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class AlarmSchedulerFactory(private val context: Provider<Context>) : Factory<AlarmScheduler> {
    override fun get(): AlarmScheduler = newAlarmScheduler(context.get())

    companion object {
        fun newAlarmScheduler(context: Context) = AlarmScheduler(context)

        @JvmStatic
        fun create(context: Provider<Context>) = AlarmSchedulerFactory(context)
    }
}
