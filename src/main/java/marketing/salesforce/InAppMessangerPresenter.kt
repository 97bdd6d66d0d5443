/*
 * Each time the app comes to the foreground, this fetches the push module through
 * createPushModuleSingle and installs an in-app message listener. The listener stores the id of
 * every message the SDK offers in the InAppMessages repository, and its close and show callbacks
 * do nothing. The subscription is registered by name with autoDispose and released by disposeAll
 * on background.
 */
package marketing.salesforce

import android_base.AutoDispose
import com.salesforce.marketingcloud.messages.iam.InAppMessage
import com.salesforce.marketingcloud.messages.iam.InAppMessageManager
import javax.inject.Singleton
import lifecycle.AppLifecycleListener
import marketing.InAppMessages
import rx.observers.subscribeStrictly as nextAction

@Singleton
class InAppMessangerPresenter(private val inAppMessagesRepo: InAppMessages): AppLifecycleListener, AutoDispose by AutoDispose() {
    /**
     * Runs on every foreground, so the listener is set again after each background and foreground
     * cycle.
     */
    override fun onForeground() {
        createPushModuleSingle()
                .nextAction {
                    it.inAppMessageManager.setInAppMessageListener(
                            object : InAppMessageManager.EventListener {
                                override fun didCloseMessage(message: InAppMessage) {
                                }

                                override fun didShowMessage(message: InAppMessage) {
                                }

                                override fun shouldShowMessage(message: InAppMessage): Boolean {
                                    // Keeps the message id and suppresses the SDK's own display
                                    inAppMessagesRepo.put(message.id())
                                    return false
                                }
                            }
                    )
                }.autoDispose("InAppMessageListener")
    }
    override fun onBackground() { disposeAll() }
}
