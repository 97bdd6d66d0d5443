package trip.ui.peldeDexMessages

import dagger.internal.Factory as Factory2
import dagger.MembersInjector
import javax.inject.Provider as Provider3

/**
 * Resolves the injector provider on every get and wraps the result in a new members injector.
 */
class PeldeDexMessageViewMembersInjectorFactory(
    private val injector: Provider3<MembersInjector<PeldeDexMessageView>>,
) : Factory2<PeldeDexMessageViewInjector> {

    override fun get(): PeldeDexMessageViewInjector = newInstance(
        injector = injector.get(),
    )

    companion object {
        @JvmStatic
        fun create(
            injector: Provider3<MembersInjector<PeldeDexMessageView>>,
        ): PeldeDexMessageViewMembersInjectorFactory = PeldeDexMessageViewMembersInjectorFactory(
            injector,
        )

        // Wraps an already resolved injector without going through the provider; each call returns
        // a new wrapper.
        @JvmStatic
        fun newInstance(
            injector: MembersInjector<PeldeDexMessageView>,
        ): PeldeDexMessageViewInjector = PeldeDexMessageViewInjector(
            injector,
        )
    }
}
