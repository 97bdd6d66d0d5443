package trip.ui.peldeDexMessages

import factories.Factory2
import inject.TargetInjector
import providers.Provider3

/**
 * Resolves the injector provider on every get and wraps the result in a new members injector.
 */
class PeldeDexMessageViewMembersInjectorFactory(
    private val injector: Provider3<TargetInjector<PeldeDexMessageView>>,
) : Factory2<PeldeDexMessageViewMembersInjector> {

    override fun get(): PeldeDexMessageViewMembersInjector = newInstance(
        injector = injector.get(),
    )

    companion object {
        @JvmStatic
        fun create(
            injector: Provider3<TargetInjector<PeldeDexMessageView>>,
        ): PeldeDexMessageViewMembersInjectorFactory = PeldeDexMessageViewMembersInjectorFactory(
            injector,
        )

        // Wraps an already resolved injector without going through the provider; each call returns
        // a new wrapper.
        @JvmStatic
        fun newInstance(
            injector: TargetInjector<PeldeDexMessageView>,
        ): PeldeDexMessageViewMembersInjector = PeldeDexMessageViewMembersInjector(
            injector,
        )
    }
}
