/*
 * Supplies TordaVanListComponent instances: each get() call asks the provider for a members
 * injector and hands it to createComponent, so nothing is cached between calls.
 */
package rental.tordavan.ui.view

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class TordaVanListComponentFactory(private val injector: Provider<MembersInjector<TordaVanListView>>) : Factory<TordaVanListComponent> {

    override fun get(): TordaVanListComponent = createComponent(injector.get())

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<TordaVanListView>>): TordaVanListComponentFactory {
            return TordaVanListComponentFactory(injector)
        }

        // Usable on its own when an injector is already at hand, with no provider involved.
        fun createComponent(injector: MembersInjector<TordaVanListView>): TordaVanListComponent {
            return TordaVanListComponent(injector)
        }
    }
}
