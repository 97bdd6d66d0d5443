/*
 * Factory that, on each get, pulls a MembersInjector for LocationInfoView from its provider and
 * wraps it in a LocationInfoViewInjector through createPresenter.
 */
package map.panel.ui.daltemex.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class LocationInfoPresenterFactory(private val injector: Provider<MembersInjector<LocationInfoView>>) :
    Factory<LocationInfoViewInjector> {

    override fun get(): LocationInfoViewInjector {
        return createPresenter(injector.get())
    }

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<LocationInfoView>>): LocationInfoPresenterFactory = LocationInfoPresenterFactory(injector)

        /**
         * Despite its name, this returns a LocationInfoViewInjector rather than a presenter.
         */
        fun createPresenter(injector: MembersInjector<LocationInfoView>): LocationInfoViewInjector = LocationInfoViewInjector(injector)
    }
}
