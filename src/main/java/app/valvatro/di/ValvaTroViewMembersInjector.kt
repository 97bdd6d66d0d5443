/*
 * Sets a ValvaTroView's presenter to a ReservedVehiclePresenter. injectMembers asks the provider
 * for a presenter on each call and hands it to the static injectPresenter, which only assigns the
 * property; create returns the injector typed as MembersInjector.
 */
package app.valvatro.di

import dagger.MembersInjector
import feature.altavan.vehicledetails.ValvaTroView
import javax.inject.Provider
import app.reservation5.ReservedVehiclePresenter

class ValvaTroViewMembersInjector(
    private val presenter: Provider<ReservedVehiclePresenter>,
) : MembersInjector<ValvaTroView> {

    override fun injectMembers(instance: ValvaTroView) {
        injectPresenter(instance, presenter.get())
    }

    companion object {
        fun injectPresenter(
            instance: ValvaTroView,
            presenter: ReservedVehiclePresenter,
        ) {
            instance.presenter = presenter
        }

        @JvmStatic
        fun create(presenter: Provider<ReservedVehiclePresenter>): MembersInjector<ValvaTroView> =
            ValvaTroViewMembersInjector(presenter)
    }
}
