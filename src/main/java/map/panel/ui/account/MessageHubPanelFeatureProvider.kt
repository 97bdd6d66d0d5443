/*
 * Builds MessageHubPanelFeature objects and keeps the injector behind a Provider until get is
 * called.
 */
package map.panel.ui.account

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class MessageHubPanelFeatureProvider(
    private val injector: Provider<MembersInjector<MessageHubPanel>>,
) : Factory<MessageHubPanelFeature> {

    /**
     * Resolves the injector again on each call and wraps it in a new feature object.
     */
    override fun get(): MessageHubPanelFeature = newInstance(injector.get())

    companion object {
        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<MessageHubPanel>>,
        ): MessageHubPanelFeatureProvider = MessageHubPanelFeatureProvider(injector)

        fun newInstance(
            injector: MembersInjector<MessageHubPanel>,
        ): MessageHubPanelFeature = MessageHubPanelFeature(injector)
    }
}
