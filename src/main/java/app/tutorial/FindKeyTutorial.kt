/*
 * Shows the find-key help dialog at most once per vehicle build series. The flag is stored in
 * shared preferences under a key built from the series id.
 */
package app.tutorial

import android.app.Activity
import appconfig.HowToType
import scopes.Injectable
import rental.data.RentedVehicle
import storage.SharedPreferenceWrapper
import trip.galdevo.createDialog

@Injectable
class FindKeyTutorial(
    private val activity: Activity,
    private val preferenceWrapper: SharedPreferenceWrapper
) {
    fun showHelpIfNeeded(vehicleInfo: RentedVehicle?) {
        if (vehicleInfo == null) return
        val buildSeries = vehicleInfo.buildSeries ?: return
        val key = buildKey(buildSeries.buildSeriesId)
        // The series already had its dialog, so stop here.
        if (preferenceWrapper.getBoolean(key, false)) return
        val howTo =
            buildSeries.howTo.firstOrNull { it.type == HowToType.FIND_KEY } ?: return
        // The flag is written before the dialog is shown, and only when a FIND_KEY entry exists,
        // so series without one are checked again on each call.
        preferenceWrapper.putBoolean(key, true)
        howTo.createDialog(activity)
            .show()
    }

    companion object {
        /**
         * For example, the id "abc" gives "TUTORIAL_KEY_HELP_SHOWN_abc".
         */
        private fun buildKey(key: String): String = "TUTORIAL_KEY_HELP_SHOWN_$key"
    }
}
