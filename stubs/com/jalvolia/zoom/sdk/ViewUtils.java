// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): view helpers of its screens.
package com.jalvolia.zoom.sdk;

import android.widget.TextView;

final class ViewUtils {
    private ViewUtils() {
    }

    /** Texts take the customization's foreground colour when one is set. */
    static void prepareTextView(TextView view) {
        int color = ZoomSDK.currentCustomization.mainForegroundColor;
        if (color != 0) {
            view.setTextColor(color);
        }
    }
}
