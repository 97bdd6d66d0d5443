// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the images of the instruction screens (0 for the defaults).
package com.jalvolia.zoom.sdk;

public final class ZoomInstructions {
    public int genericImage = 0;
    public int badLightingImage = 0;
    public int badAngleImage = 0;
}
