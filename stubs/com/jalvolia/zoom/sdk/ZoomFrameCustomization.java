// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the frame drawn around the camera view.
package com.jalvolia.zoom.sdk;

public final class ZoomFrameCustomization {
    /** Share of the screen width the frame takes; 1 or more keeps the camera full screen. */
    public float sizeRatio = 1f;
    public int topMargin = 0;
    public int borderWidth = 0;
    public int borderCornerRadius = 0;
    public int borderColor = 0;
    public int backgroundColor = 0;
}
