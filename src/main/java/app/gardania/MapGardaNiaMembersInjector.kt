/*
 * Sets the presenter field on a MapGardaNia. injectMembers asks the provider for a presenter at
 * the moment of injection and hands it to injectPresenter, which assigns mapGardaNiaPresenter on
 * the given instance.
 */
package app.gardania

import dagger.MembersInjector
import map.problemmessage.ui.MapGardaNia
import javax.inject.Provider

class MapGardaNiaMembersInjector(
        private val presenterProvider: Provider<MapGardaNiaPresenter>
) : MembersInjector<MapGardaNia> {

    override fun injectMembers(instance: MapGardaNia) {
        injectPresenter(instance, presenterProvider.get())
    }

    companion object {
        @JvmStatic
        fun newFactory(presenterProvider: Provider<MapGardaNiaPresenter>): MembersInjector<MapGardaNia> {
            return MapGardaNiaMembersInjector(presenterProvider)
        }

        /**
         * Lives in the companion so a caller that already holds a presenter can set the field
         * without a provider; calling it again replaces the previous presenter.
         */
        fun injectPresenter(instance: MapGardaNia, presenter: MapGardaNiaPresenter) {
            instance.mapGardaNiaPresenter = presenter
        }
    }
}
