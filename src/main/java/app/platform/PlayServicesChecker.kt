/*
 * Checks whether Google Play services are available each time an activity starts. A
 * user-resolvable error shows Google's error dialog. Any other failure replaces the activity with
 * NoPlayServicesActivity.
 */
package app.platform

import activity.NoPlayServicesActivity
import android.app.Dialog
import android_base.BaseActivity
import android_base.ActivityLifecycle as LifecycleHook
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import scopes.Injectable

@Injectable
class PlayServicesChecker : LifecycleHook {
    private companion object {
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000
    }

    override fun onStart(context: BaseActivity) {
        showErrorOrRedirect(context)
    }

    private fun showErrorOrRedirect(context: BaseActivity) {
        val availability = GoogleApiAvailability.getInstance()
        val errorType = availability.isGooglePlayServicesAvailable(context)

        if (errorType == ConnectionResult.SUCCESS) {
            return
        }

        if (availability.isUserResolvableError(errorType)) {
            // getErrorDialog can return null, hence the safe call on show().
            val errorDialog: Dialog? = availability.getErrorDialog(context, errorType, PLAY_SERVICES_RESOLUTION_REQUEST)
            errorDialog?.show()
        } else {
            context.startActivity(NoPlayServicesActivity.createIntent(context))
            // Finishing after the launch keeps the user from returning to an activity that cannot
            // work.
            context.finish()
        }
    }
}
