// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the look of the oval the face is framed in.
package com.jalvolia.zoom.sdk;

public final class ZoomOvalCustomization {
    public int strokeColor = 0;
    public int progressColor1 = 0;
    public int progressColor2 = 0;
}
