/*
 * Sets the VehiclePresenter field on an already constructed VehiclePanelSwipeUpIndicator.
 * injectMembers resolves the Provider on every call and hands the result to the static
 * injectPresenter.
 */
package map.panel.ui.vehicle

import dagger.MembersInjector
import javax.inject.Provider
import presenter.VehiclePresenter

class VehiclePanelSwipeUpIndicatorMembersInjector(
    private val presenter: Provider<VehiclePresenter>
) : MembersInjector<VehiclePanelSwipeUpIndicator> {

    override fun injectMembers(instance: VehiclePanelSwipeUpIndicator) {
        injectPresenter(instance, presenter.get())
    }

    companion object {

        @JvmStatic
        fun create(
            presenter: Provider<VehiclePresenter>
        ): MembersInjector<VehiclePanelSwipeUpIndicator> {
            return VehiclePanelSwipeUpIndicatorMembersInjector(presenter)
        }

        /**
         * Assigns the field directly, so it also accepts a presenter obtained outside the
         * Provider.
         */
        fun injectPresenter(instance: VehiclePanelSwipeUpIndicator, presenter: VehiclePresenter) {
            instance.presenter = presenter
        }
    }
}
