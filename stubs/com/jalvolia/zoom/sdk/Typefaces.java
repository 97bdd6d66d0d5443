// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the typefaces of its screens, from the current customization.
package com.jalvolia.zoom.sdk;

import android.graphics.Typeface;

final class Typefaces {
    static Typeface iconTypeface = Typeface.DEFAULT_BOLD;
    static Typeface headerTypeface = ZoomSDK.currentCustomization.screenHeaderFont;
    static Typeface messageTypeface = ZoomSDK.currentCustomization.screenSubtextFont;

    private Typefaces() {
    }
}
