/*
 * Dagger factory for NotificationChannelsCreator. Each get() reads the Context provider and calls
 * newInstance, so every call yields a new instance.
 */
package communication.notifications

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class NotificationChannelsCreatorFactory(private val context: Provider<Context>) : Factory<NotificationChannelsCreator> {
    override fun get(): NotificationChannelsCreator {
        return newInstance(context.get())
    }

    companion object {
        @JvmStatic
        fun create(context: Provider<Context>): NotificationChannelsCreatorFactory {
            return NotificationChannelsCreatorFactory(context)
        }

        fun newInstance(context: Context): NotificationChannelsCreator {
            return NotificationChannelsCreator(context)
        }
    }
}
