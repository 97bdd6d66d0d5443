/*
 * Dagger factory that supplies the download ServiceUriHandler. On each call, get() takes a fresh
 * Context and NotificationUtil from their providers and hands them to provideDownloadListener,
 * which delegates to the NotificationModule instance.
 */
package communication.notifications

import android.content.Context
import app.config.ServiceUriHandler
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DownloadListenerFactory(private val module: NotificationModule, private val context: Provider<Context>, private val notificationUtilProvider: Provider<NotificationUtil>
) : Factory<ServiceUriHandler> {

    override fun get(): ServiceUriHandler {
        return provideDownloadListener(module, context.get(), notificationUtilProvider.get())
    }

    companion object {
        /**
         * Preconditions.checkNotNull throws NullPointerException with this message if the module
         * returns null.
         */
        fun provideDownloadListener(module: NotificationModule, context: Context, notificationUtil: NotificationUtil): ServiceUriHandler {
            return Preconditions.checkNotNull(module.provideDownloadListener(context, notificationUtil),
                    "Cannot return null from a non-@Nullable @Provides method")
        }

        /**
         * Only stores the module and providers; nothing is built until get() runs.
         */
        @JvmStatic
        fun create(module: NotificationModule, context: Provider<Context>, notificationUtilProvider: Provider<NotificationUtil>): DownloadListenerFactory {
            return DownloadListenerFactory(module, context, notificationUtilProvider)
        }
    }
}
