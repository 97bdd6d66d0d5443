// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the SDK's
// Application base, which records the activity in the foreground. The app's Application is not this
// one, so no activity is recorded.
package com.ibm.mce.sdk.api;

import android.app.Activity;

public class MceApplication {
    private static Activity currentForegroundActivity;

    public static Activity getCurrentForegroundActivity() {
        return currentForegroundActivity;
    }
}
