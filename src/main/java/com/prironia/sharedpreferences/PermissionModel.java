/*
 * Requests the location permissions at most once while the stored
 * "LOCATION_PERMISSION_REQUEST_SHOWN" flag stays set. askPermissionIfNeeded skips the request when
 * PermissionUtils reports the permission or the flag is set. askPermission sets the flag and then
 * calls a_2.requestPermissions. askPermissionsIfOnboardingIsNotShown adds a further in-memory gate
 * that setOnboardingShown closes.
 */
package com.prironia.sharedpreferences;

import android.app.Activity;
import android.support.v4.app.a_2;

import com.prironia.utils.PermissionUtils;

public class PermissionModel {

    private final SharedPreferenceWrapper preferenceWrapper;

    /**
     * Not persisted, so every new PermissionModel starts at false.
     */
    private boolean onBoardingShown = false;

    public PermissionModel(SharedPreferenceWrapper preferenceWrapper) {
        this.preferenceWrapper = preferenceWrapper;
    }

    public void setOnboardingShown() {
        onBoardingShown = true;
    }

    public void askPermissionsIfOnboardingIsNotShown(Activity activity) {
        if (onBoardingShown == false) {
            askPermissionIfNeeded(activity);
        }
    }

    public void askPermissionIfNeeded(Activity activity) {
        if(!PermissionUtils.hasLocationPermission(activity) && !preferenceWrapper.getBoolean("LOCATION_PERMISSION_REQUEST_SHOWN", false)){
            askPermission(activity);
        }
    }

    private void askPermission(Activity activity) {
        // The flag is written before the request, so any later askPermissionIfNeeded call skips
        // even while this request is still open.
        preferenceWrapper.setBoolean("LOCATION_PERMISSION_REQUEST_SHOWN", true);
        // 201 is the request code for the location permission request
        a_2.requestPermissions(activity, PermissionUtils.PERMISSIONS_NEEDED, 201);
    }
}
