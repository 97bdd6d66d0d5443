package map.panel.ui.daltemex.ui

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Resolves the members injector from the provider on every get(), so each wrapper gets whatever
 * instance the provider hands out at that moment.
 */
class LocationInfoPresenterFactory(private val injector: Provider3<MembersInjector<LocationInfoView>>) :
    Factory2<LocationInfoViewInjector> {

    override fun get(): LocationInfoViewInjector {
        return createPresenter(injector.get())
    }

    companion object {
        @JvmStatic
        fun create(injector: Provider3<MembersInjector<LocationInfoView>>): LocationInfoPresenterFactory = LocationInfoPresenterFactory(injector)

        fun createPresenter(injector: MembersInjector<LocationInfoView>): LocationInfoViewInjector = LocationInfoViewInjector(injector)
    }
}
