package rental.tordavan.ui.view

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Hands out list components; each get builds a new component around an injector fetched from the
 * provider at that moment.
 */
class TordaVanListComponentFactory(private val injector: Provider3<MembersInjector<TordaVanListView>>) : Factory2<TordaVanListComponent> {

    override fun get(): TordaVanListComponent = createComponent(injector.get())

    companion object {
        @JvmStatic
        fun create(injector: Provider3<MembersInjector<TordaVanListView>>): TordaVanListComponentFactory {
            return TordaVanListComponentFactory(injector)
        }

        // Kept apart from get so a component can be built straight from an injector without a
        // provider.
        fun createComponent(injector: MembersInjector<TordaVanListView>): TordaVanListComponent {
            return TordaVanListComponent(injector)
        }
    }
}
