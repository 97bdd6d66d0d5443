/*
 * Sets the presenter, focus change source and analytics tracker on a VehicleListActivity through
 * Dagger's MembersInjector contract. Each dependency is held as a Provider and resolved with get()
 * only at injection time. Whether that yields a fresh or a shared instance is left to each
 * provider. The static inject methods write the activity's properties directly and can also be
 * called on their own.
 */
package list.vehicle

import app.config.AnalyticsTracker
import ui.contracts.FocusChangeSource
import dagger.MembersInjector
import javax.inject.Provider

class VehicleListActivityMembersInjector(
    private val vehicleListPresenter: Provider<VehicleListPresenter>,
    private val focusChangeInteractor: Provider<FocusChangeSource>,
    private val analytics: Provider<AnalyticsTracker>
) : MembersInjector<VehicleListActivity> {

    companion object {
        @JvmStatic
        fun create(
            vehicleListPresenter: Provider<VehicleListPresenter>,
            focusChangeInteractor: Provider<FocusChangeSource>,
            analytics: Provider<AnalyticsTracker>
        ): MembersInjector<VehicleListActivity> {
            return VehicleListActivityMembersInjector(
                vehicleListPresenter,
                focusChangeInteractor,
                analytics
            )
        }

        @JvmStatic
        fun injectVehicleListPresenter(
            instance: VehicleListActivity,
            vehicleListPresenter: VehicleListPresenter
        ) {
            instance.vehicleListPresenter = vehicleListPresenter
        }

        @JvmStatic
        fun injectFocusChangeInteractor(
            instance: VehicleListActivity,
            focusChangeInteractor: FocusChangeSource
        ) {
            instance.focusChangeInteractor = focusChangeInteractor
        }

        @JvmStatic
        fun injectAnalytics(instance: VehicleListActivity, analytics: AnalyticsTracker) {
            instance.analytics = analytics
        }
    }

    /**
     * Each provider's get() runs once per call, and the activity must expose all three targets as
     * settable properties for these assignments to work.
     */
    override fun injectMembers(instance: VehicleListActivity) {
        injectVehicleListPresenter(instance, vehicleListPresenter.get())
        injectFocusChangeInteractor(instance, focusChangeInteractor.get())
        injectAnalytics(instance, analytics.get())
    }

}
