package map.panel.ui.account

import dagger.internal.Factory as Factory2
import dagger.MembersInjector as Injector
import javax.inject.Provider as Provider3

class MessageHubPanelFeatureProvider(
    private val injector: Provider3<Injector<MessageHubPanel>>,
) : Factory2<MessageHubPanelFeature> {

    /**
     * Resolves the injector on every call, so each feature holds whichever injector the provider
     * returns at that moment.
     */
    override fun get(): MessageHubPanelFeature = newInstance(injector.get())

    companion object {
        @JvmStatic
        fun create(
            injector: Provider3<Injector<MessageHubPanel>>,
        ): MessageHubPanelFeatureProvider = MessageHubPanelFeatureProvider(injector)

        // Wraps an injector that is already resolved, with no provider lookup.
        fun newInstance(
            injector: Injector<MessageHubPanel>,
        ): MessageHubPanelFeature = MessageHubPanelFeature(injector)
    }
}
