/*
 * Asks Play services whether the current location settings satisfy a balanced-power request and,
 * if not, shows the system dialog that lets the user turn location on. requestEnableLocation
 * stores the caller's callbacks. The settings check reports back through handleSettingsFailure or
 * invokeSuccess, and the dialog's outcome returns through the launcher to onActivityResult. Each
 * path ends by invoking one callback and clearing the stored pair.
 */
package userLocation

import android.app.Activity
import android.content.IntentSender
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.location.LocationServices
import scopes.Injectable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import java.util.concurrent.TimeUnit

@Injectable
class RequestLocationEnableInteractor(
    private val componentActivity: ComponentActivity
) {
    private var pendingCallbacks: PendingCallbacks? = null

    /**
     * This is registered during construction because androidx requires registerForActivityResult
     * before the activity reaches STARTED, so this class must be created early in the activity's
     * lifecycle.
     */
    private val resolutionLauncher: ActivityResultLauncher<IntentSenderRequest> =
        componentActivity.registerForActivityResult(StartIntentSenderForResult()) { activityResult -> onActivityResult(activityResult) }

    /**
     * Request that the location is enabled with Google Play services.
     */
    fun requestEnableLocation(onSuccess: () -> Unit, onFailure: () -> Unit) {
        // A call made while another is pending is dropped, and its callbacks are never invoked.
        if (pendingCallbacks != null) return
        pendingCallbacks = PendingCallbacks(onFailure, onSuccess)
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, TimeUnit.MILLISECONDS.convert(10, TimeUnit.SECONDS)).build()
        val settingsRequest = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
        LocationServices.getSettingsClient(componentActivity)
            .checkLocationSettings(settingsRequest)
            .addOnFailureListener { exception -> handleSettingsFailure(exception) }
            .addOnSuccessListener { invokeSuccess() }
    }

    private fun handleSettingsFailure(exception: Exception) {
        // Only a resolvable failure can show the settings dialog; any other exception goes
        // straight to onFailure.
        if (exception is ResolvableApiException) {
            try {
                val intentSender = exception.resolution.intentSender
                resolutionLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
            } catch (sendException: IntentSender.SendIntentException) {
                invokeFailure()
            }
        } else {
            invokeFailure()
        }
    }

    private fun invokeFailure() {
        pendingCallbacks?.onFailure?.invoke()
        pendingCallbacks = null
    }

    private fun invokeSuccess() {
        pendingCallbacks?.onSuccess?.invoke()
        pendingCallbacks = null
    }

    private fun onActivityResult(activityResult: ActivityResult) {
        // Any result other than RESULT_OK, including the user dismissing the dialog, counts as
        // failure.
        if (activityResult.resultCode == Activity.RESULT_OK) invokeSuccess() else invokeFailure()
    }

    private class PendingCallbacks(
        val onFailure: () -> Unit,
        val onSuccess: () -> Unit
    )
}
