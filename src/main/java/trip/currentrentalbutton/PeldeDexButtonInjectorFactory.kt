/*
 * Builds PeldeDexButtonInjector instances for Dagger. create stores the provider, and each get
 * call pulls a members injector from it and passes it to newInstance.
 */
package trip.currentrentalbutton

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class PeldeDexButtonInjectorFactory(
    private val injector: Provider<MembersInjector<PeldeDexButtonView>>,
) : Factory<PeldeDexButtonInjector> {
    /**
     * The provider is read on every call, so two get calls may wrap different injector instances.
     */
    override fun get(): PeldeDexButtonInjector {
        return newInstance(
            injector = injector.get(),
        )
    }

    companion object {
        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<PeldeDexButtonView>>,
        ): PeldeDexButtonInjectorFactory {
            return PeldeDexButtonInjectorFactory(
                injector = injector,
            )
        }

        /**
         * Constructs directly from an injector, without any provider.
         */
        fun newInstance(
            injector: MembersInjector<PeldeDexButtonView>,
        ): PeldeDexButtonInjector {
            return PeldeDexButtonInjector(
                injector = injector,
            )
        }
    }
}
