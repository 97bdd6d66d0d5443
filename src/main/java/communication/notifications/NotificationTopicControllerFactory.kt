/*
 * Dagger factory for the NotificationRouter binding. get() takes a NotificationUtil from its
 * provider and asks NotificationModule.provideTopicController for the controller; create only
 * stores the module and provider for later calls.
 */
package communication.notifications

import app.config.NotificationRouter
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class NotificationTopicControllerFactory(private val module: NotificationModule,
                                         private val notificationUtilProvider: Provider<NotificationUtil>
) : Factory<NotificationRouter> {
    override fun get(): NotificationRouter {
        return provideTopicController(module, notificationUtilProvider.get())
    }

    companion object {
        fun provideTopicController(module: NotificationModule, notificationUtil: NotificationUtil): NotificationRouter {
            // Throws NullPointerException with this message if the module returns null.
            return Preconditions.checkNotNull(module.provideTopicController(notificationUtil),
                    "Cannot return null from a non-@Nullable @Provides method")
        }

        @JvmStatic
        fun create(module: NotificationModule, notificationUtilProvider: Provider<NotificationUtil>): NotificationTopicControllerFactory {
            return NotificationTopicControllerFactory(module, notificationUtilProvider)
        }
    }
}
