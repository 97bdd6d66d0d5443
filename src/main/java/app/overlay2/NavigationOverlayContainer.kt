/*
 * Lets an activity open an overlay screen and pass a map-settings result between activities.
 * launchSettings forwards to the activity's own showOverlay. registerSettingsLauncher sets up a
 * result launcher whose callback fires only for the settings action. setSettingsResult is what the
 * launched activity calls to produce that result. Both sides use the same action string, so the
 * callback runs only while those strings match.
 */
package app.overlay2

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

interface NavigationOverlayContainer {
    /**
     * Shows up a new overlay-screen above this container.
     */
    fun showOverlay()

    companion object SettingsLauncher {
        fun launchSettings(activity: Activity) {
            // An activity that does not implement the container makes error throw
            // IllegalStateException.
            when (activity) {
                is NavigationOverlayContainer -> {
                    activity.showOverlay()
                }

                else -> error("launch requires context activity to implement NavigationOverlayContainer")
            }
        }

        /**
         * The callback runs only when the started activity returns the map settings result.
         */
        fun registerSettingsLauncher(
            activity: Activity,
            callback: () -> Unit
        ): ActivityResultLauncher<Intent> {
            // registerForActivityResult must be called before the activity reaches STARTED. Any
            // Activity that is not a ComponentActivity falls through to the error below.
            return (activity as? ComponentActivity)?.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                if (result.data?.action == "show://mapSettings") {
                    callback()
                }
            }
                ?: error("launcher requires ax.ComponentActivity as proper context")
        }

        // The receiving launcher checks only the intent action, so the RESULT_OK code set here is
        // not inspected there.
        fun Activity.setSettingsResult() {
            setResult(
                Activity.RESULT_OK,
                Intent("show://mapSettings")
            )
        }
    }
}
