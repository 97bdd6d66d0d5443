package app.config

import android.content.Intent

/**
 * Navigation abstraction which provides current trip flow intents
 */
interface TripNavigator {

    /**
     * Sealed set of trip screens; new targets must be handled wherever intentFor branches on them.
     */
    sealed interface TripTarget {
        object OverviewTarget: TripTarget
        object HelpTarget: TripTarget
    }

    fun intentFor(target: TripTarget): Intent

}
