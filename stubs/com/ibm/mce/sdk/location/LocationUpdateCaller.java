// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the receiver of the
// next location round's alarm.
package com.ibm.mce.sdk.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocationUpdateCaller extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LocationRetrieveService.startLocationUpdates(context);
    }
}
