// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the back button over the camera view.
package com.jalvolia.zoom.sdk;

import android.graphics.Rect;

public final class ZoomCancelButtonCustomization {
    /** Left and top margin, width and height of the button in dp; null hides the button. */
    public Rect margins = null;
    /** Drawable resource of the button, 0 for the default image. */
    public int customImage = 0;

    private ButtonLocation location = ButtonLocation.TOP_LEFT;

    /** Where the button sits: at the default corner, hidden, or at the custom place given. */
    public enum ButtonLocation {
        TOP_LEFT,
        DISABLED,
        CUSTOM
    }

    public void setLocation(ButtonLocation location) {
        this.location = location;
    }

    public void setCustomLocation(Rect customLocation) {
        margins = location == ButtonLocation.DISABLED ? null : customLocation;
    }
}
