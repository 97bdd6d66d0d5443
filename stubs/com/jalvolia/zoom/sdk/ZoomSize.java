// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): a size of the feedback bar.
package com.jalvolia.zoom.sdk;

public final class ZoomSize {
}
