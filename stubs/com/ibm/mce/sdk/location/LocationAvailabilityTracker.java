// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): whether locations
// can be had, and why not.
package com.ibm.mce.sdk.location;

import android.content.Context;

public enum LocationAvailabilityTracker {
    INSTANCE;

    public void updateAvailability(Context context, boolean available, String unavailableReason) {
        context.getSharedPreferences("MCE.locations", Context.MODE_PRIVATE).edit()
                .putBoolean("available", available)
                .putString("unavailableReason", unavailableReason)
                .apply();
    }
}
