/*
 * Dagger-style factory for FeedbackSender: create wraps the two Providers, and each get() pulls
 * the current Activity and DeepLinkProvider from them and builds a new sender through newInstance,
 * so no instance is kept here.
 */
package location.feedback

import android.app.Activity
import app.deeplink.DeepLinkProvider
import dagger.internal.Factory
import javax.inject.Provider

class FeedbackSenderFactory(private val context: Provider<Activity>,
                            private val logsToTextZipper: Provider<DeepLinkProvider>) : Factory<FeedbackSender> {
    companion object {
        @JvmStatic
        fun create(context: Provider<Activity>, logsToTextZipper: Provider<DeepLinkProvider>): FeedbackSenderFactory {
            return FeedbackSenderFactory(context, logsToTextZipper)
        }

        fun newInstance(context: Activity, logsToTextZipper: DeepLinkProvider): FeedbackSender {
            return FeedbackSender(context, logsToTextZipper)
        }
    }
    override fun get(): FeedbackSender = newInstance(context.get(),
     logsToTextZipper.get())
}
