/*
 * Builds TordaVanViewController instances. The create method wraps a provider of the view's
 * members injector. Each get resolves that provider and passes the injector to newController,
 * which wraps it in a new controller.
 */
package rental.tordavan.ui.view

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Factory for [TordaVanViewController] instances.
 */
class TordaVanViewControllerFactory(private val injector: Provider<MembersInjector<TordaVanView>>) : Factory<TordaVanViewController> {

    /**
     * The provider is resolved and a new controller is made on every call; nothing is cached here.
     */
    override fun get(): TordaVanViewController {
        return newController(injector.get())
    }

    companion object ViewControllerFactoryHelper {
        /**
         * Creates a factory for [TordaVanViewController] instances.
         */
        @JvmStatic
        fun create(injector: Provider<MembersInjector<TordaVanView>>): TordaVanViewControllerFactory {

            return TordaVanViewControllerFactory(injector)
        }

        /**
         * Creates a new [TordaVanViewController].
         */
        fun newController(injector: MembersInjector<TordaVanView>): TordaVanViewController {

            return TordaVanViewController(injector)
        }
    }
}
