// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the listener that
// turns scan results into beacon events.
package com.ibm.mce.sdk.beacons;

import android.content.Context;

public class IBeaconDetector {
    private final Context context;

    public IBeaconDetector(Context context) {
        this.context = context;
    }
}
