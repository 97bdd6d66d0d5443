/*
 * Factory that asks its provider for a NavigationInfoView MembersInjector on each get and wraps it
 * in a NavigationInfoPresenter.
 */
package map.panel.ui.daltemex.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class NavigationInfoPresenterFactory(private val injector: Provider<MembersInjector<NavigationInfoView>>) :
    Factory<NavigationInfoPresenter> {

    override fun get(): NavigationInfoPresenter {
        return createPresenter(injector.get())
    }

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<NavigationInfoView>>): NavigationInfoPresenterFactory {
            return NavigationInfoPresenterFactory(injector)
        }

        /**
         * Builds the wrapper from an injector that is already resolved; get routes through here.
         */
        fun createPresenter(injector: MembersInjector<NavigationInfoView>): NavigationInfoPresenter {
            return NavigationInfoPresenter(injector)
        }
    }
}
