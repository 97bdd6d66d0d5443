package location.feedback

import android.app.Activity
import app.deeplink.DeepLinkProvider
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * Providers are held, not values, so the Activity is fetched only when get() is called.
 */
class FeedbackSenderFactory(private val context: a_2<Activity>,
                            private val logsToTextZipper: a_2<DeepLinkProvider>) : e_2<FeedbackSender> {
    companion object {
        @JvmStatic
        fun create(context: a_2<Activity>, logsToTextZipper: a_2<DeepLinkProvider>): FeedbackSenderFactory {
            return FeedbackSenderFactory(context, logsToTextZipper)
        }

        /**
         * Direct construction from resolved dependencies without providers.
         */
        fun newInstance(context: Activity, logsToTextZipper: DeepLinkProvider): FeedbackSender {
            return FeedbackSender(context, logsToTextZipper)
        }
    }
    override fun get(): FeedbackSender = newInstance(context.get(),
     logsToTextZipper.get())
}
