/*
 * Checks location settings for one location request and, on a resolvable failure, shows the system
 * dialog so the user can turn location on; onSuccess runs from the lambda given to f.
 */
package com.prironia.userLocation

import android.app.Activity
import android.content.IntentSender
import sysalio.velbetia.sdk.xq.h
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest

fun Activity.requestUserToEnableLocationServicesDialog(requestCode: Int, onSuccess: () -> Unit = {}) {
    LocationSettingsRequest.Builder()
        .addLocationRequest(LocationRequest.H())
        .build()
        .let { request ->
            h.c(this)
                .w(request)
                .d { it.startLocationResolution(this, requestCode) }
                .f { onSuccess() }
        }
}

// Shows the system dialog to enable location services when the failure can be resolved by the user
private fun Exception.startLocationResolution(activity: Activity, requestCode: Int) {
    // Nothing further happens for other exception types.
    if (this is ResolvableApiException) {
        try {
            // The user's choice comes back to the activity's result callback under requestCode.
            this.startResolutionForResult(activity, requestCode)
        } catch (ignored: IntentSender.SendIntentException) {
        }
    }
}
