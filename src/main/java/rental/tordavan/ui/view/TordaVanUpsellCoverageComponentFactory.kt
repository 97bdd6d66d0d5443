/*
 * Supplies TordaVanUpsellCoverageComponent instances the same way the list component factory does:
 * every get() asks the provider for a members injector and wraps it through createComponent, with
 * no caching between calls.
 */
package rental.tordavan.ui.view

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class TordaVanUpsellCoverageComponentFactory(private val injector: Provider<MembersInjector<TordaVanUpsellCoverageView>>) : Factory<TordaVanUpsellCoverageComponent> {

    override fun get(): TordaVanUpsellCoverageComponent = createComponent(injector.get())

    companion object {
        // Static so that Java callers can build the factory without going through the companion
        // reference.
        @JvmStatic
        fun create(injector: Provider<MembersInjector<TordaVanUpsellCoverageView>>): TordaVanUpsellCoverageComponentFactory {
            return TordaVanUpsellCoverageComponentFactory(injector)
        }

        fun createComponent(injector: MembersInjector<TordaVanUpsellCoverageView>): TordaVanUpsellCoverageComponent {
            return TordaVanUpsellCoverageComponent(injector)
        }
    }
}
