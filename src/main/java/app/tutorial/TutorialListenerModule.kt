/*
 * Exposes FindKeyTutorial as a RentedVehicleListener. Every callback, null included, goes to
 * showHelpIfNeeded, which ignores null.
 */
package app.tutorial

import app.config.RentedVehicleListener
import scopes.Injectable
import rental.data.RentedVehicle

class TutorialListenerModule {
    @Injectable
    fun createListener(tutorial: FindKeyTutorial): RentedVehicleListener = object :
        RentedVehicleListener {
        override fun onRentedVehicle(rentedVehicle: RentedVehicle?) {
            tutorial.showHelpIfNeeded(rentedVehicle)
        }
    }
}
