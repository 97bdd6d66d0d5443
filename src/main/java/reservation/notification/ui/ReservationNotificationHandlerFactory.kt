/*
 * Builds reservation notification handlers for injection. get resolves the context, router and
 * alarm scheduler providers at call time and passes them to createHandler, which calls the
 * constructor. create only wraps the providers, so nothing is resolved until get runs.
 */
package reservation.notification.ui

import android.content.Context
import app.config.NotificationRouter
import dagger.internal.Factory
import javax.inject.Provider

class ReservationNotificationHandlerFactory(
    private val context: Provider<Context>,
    private val notifications: Provider<NotificationRouter>,
    private val alarmManager: Provider<AlarmScheduler>): Factory<ReservationNotificationHandler> {

    /**
     * Every call constructs a new handler; this factory keeps no instance between calls.
     */
    override fun get(): ReservationNotificationHandler {
        val context = this.context.get()
        val notifications = this.notifications.get()
        val alarmManager = this.alarmManager.get()

        return createHandler(context, notifications, alarmManager)
    }

    companion object {

        @JvmStatic
        fun create(
            context: Provider<Context>,
            notifications: Provider<NotificationRouter>,
            alarmManager: Provider<AlarmScheduler>): ReservationNotificationHandlerFactory =
            ReservationNotificationHandlerFactory(
                context,
                notifications,
                alarmManager)

        /**
         * Lets callers build a handler directly from resolved dependencies without going through
         * providers.
         */
        fun createHandler(
            context: Context,
            notifications: NotificationRouter,
            alarmManager: AlarmScheduler): ReservationNotificationHandler =
            ReservationNotificationHandler(context, notifications, alarmManager)
    }
}
