/*
 * Builds PeldeDexMessageViewInjector instances for dependency injection. create() only stores the
 * provider. get() pulls a MembersInjector from it and wraps it through newInstance. Nothing is
 * resolved until get() is called, and each call yields a new wrapper.
 */
package trip.ui.peldeDexMessages

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class PeldeDexMessageViewMembersInjectorFactory(
    private val injector: Provider<MembersInjector<PeldeDexMessageView>>,
) : Factory<PeldeDexMessageViewInjector> {

    override fun get(): PeldeDexMessageViewInjector = newInstance(
        injector = injector.get(),
    )

    companion object {
        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<PeldeDexMessageView>>,
        ): PeldeDexMessageViewMembersInjectorFactory = PeldeDexMessageViewMembersInjectorFactory(
            injector,
        )

        @JvmStatic
        fun newInstance(
            injector: MembersInjector<PeldeDexMessageView>,
        ): PeldeDexMessageViewInjector = PeldeDexMessageViewInjector(
            injector,
        )
    }
}
