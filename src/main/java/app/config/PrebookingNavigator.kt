package app.config

import android.content.Intent
import trips.prebooking.data.PrebookingTrip

/**
 * Navigation abstraction which provides current prebooking flow intents
 */
interface PrebookingNavigator {

    /**
     * Sealed, so a when over targets stays exhaustive; adding a target forces every branch to be
     * updated.
     */
    sealed interface NavigationTarget {
        object DefaultTarget: NavigationTarget
        /**
         * Carries the trip whose details screen the returned Intent should open.
         */
        data class PrebookingDetails(val trip: PrebookingTrip): NavigationTarget
    }

    fun intentFor(target: NavigationTarget): Intent

}
