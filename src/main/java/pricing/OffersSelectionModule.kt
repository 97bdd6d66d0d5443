/*
 * Builds a VehicleSelector whose listener opens the offer selection screen for a picked vehicle
 * and, when that screen returns, passes any held rental offers to the reservation. Control runs
 * from getListener, which registers the result launcher, to onVehicleSelected, which launches it,
 * and then back into handleResult.
 */
package pricing

import androidx.appcompat.app.AppCompatActivity
import app.activityresult.StartForResultContract
import model.Vehicle
import rollover.dialog.RentalOffersHolder
import pricing.feature.offerlist.ui.OffersSelectionActivity
import pricing.feature.offerlist.ui.OpenedBy
import pricing.offers.selection.VehicleSelector
import reservation.actions.ReservationActions

class OffersSelectionModule {

    @dagger.Reusable
    fun createNavigator(context: AppCompatActivity, repository: RentalOffersHolder, reservation: ReservationActions): pricing.offers.selection.VehicleSelector {
        return object : pricing.offers.selection.VehicleSelector {

            // Passes the held offers on to the reservation once the selection screen reports success.
            private fun handleResult(offersHolder: RentalOffersHolder, reservationActions: ReservationActions, ready: Boolean) {
                // The offers are taken from the holder before the ready check, so they are taken
                // even when the screen reports failure.
                val offers = offersHolder.consumeOffers()
                if (ready && offers != null) {
                    reservationActions.requestRentalOffers(offers)
                }
            }

            override fun getListener(): VehicleSelector.VehicleListener {
                    // Each call to getListener registers a new launcher on the activity. The
                    // Android result API expects this registration to happen before the activity
                    // reaches the started state.
                    val launcher = context.registerForActivityResult(StartForResultContract()) {
                        handleResult(repository, reservation, it)
                    }

                    return object : VehicleSelector.VehicleListener {

                        override fun onVehicleSelected(vehicle: Vehicle) {
                            // The screen is told it was opened from the vehicle panel, and its
                            // boolean result comes back to the callback above.
                            launcher.launch(OffersSelectionActivity.createIntent(context, vehicle, OpenedBy.VEHICLE_PANEL))
                        }
                    }
                }
        }
    }
}
