package reservation.notification.ui

import android.content.Context
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * Reads the context only in get, so each call creates a fresh scheduler.
 */
class AlarmSchedulerFactory(private val context: a_2<Context>) : e_2<AlarmScheduler> {
    override fun get(): AlarmScheduler = newAlarmScheduler(context.get())

    companion object {
        fun newAlarmScheduler(context: Context) = AlarmScheduler(context)

        @JvmStatic
        fun create(context: a_2<Context>) = AlarmSchedulerFactory(context)
    }
}
