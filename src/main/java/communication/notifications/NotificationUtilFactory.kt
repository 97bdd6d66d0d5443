/*
 * Dagger factory that builds NotificationUtil from three providers. Every get() reads each
 * provider and passes the Context, AnalyticsTracker and Router to newInstance, which calls the
 * constructor directly; create just stores the providers.
 */
package communication.notifications

import android.content.Context
import app.config.AnalyticsTracker
import dagger.internal.Factory
import javax.inject.Provider
import navigation2.Router

class NotificationUtilFactory(private val context: Provider<Context>,
                              private val analytics: Provider<AnalyticsTracker>,
                              private val flowIntents: Provider<Router>
) : Factory<NotificationUtil> {
    override fun get(): NotificationUtil {
        return newInstance(context.get(), analytics.get(), flowIntents.get())
    }

    companion object {
        @JvmStatic
        fun create(context: Provider<Context>, analytics: Provider<AnalyticsTracker>, flowIntents: Provider<Router>): NotificationUtilFactory {
            return NotificationUtilFactory(context, analytics, flowIntents)
        }

        fun newInstance(context: Context, analytics: AnalyticsTracker, flowIntents: Router): NotificationUtil {
            return NotificationUtil(context, analytics, flowIntents)
        }
    }
}
