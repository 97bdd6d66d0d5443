package rental.tordavan.ui.view

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Builds a new upsell coverage component on each get, taking the injector from the provider at
 * that time.
 */
class TordaVanUpsellCoverageComponentFactory(private val injector: Provider3<MembersInjector<TordaVanUpsellCoverageView>>) : Factory2<TordaVanUpsellCoverageComponent> {

    override fun get(): TordaVanUpsellCoverageComponent = createComponent(injector.get())

    companion object {
        @JvmStatic
        fun create(injector: Provider3<MembersInjector<TordaVanUpsellCoverageView>>): TordaVanUpsellCoverageComponentFactory {
            return TordaVanUpsellCoverageComponentFactory(injector)
        }

        // Lets a component be built straight from an injector with no provider.
        fun createComponent(injector: MembersInjector<TordaVanUpsellCoverageView>): TordaVanUpsellCoverageComponent {
            return TordaVanUpsellCoverageComponent(injector)
        }
    }
}
