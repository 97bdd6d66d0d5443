// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): of the face scan screen, the rotate-device
// image's path; the art is not in the tree, so it is a plain placeholder shape (a rounded phone
// outline in a 24 by 24 box).
package com.ixrerex.face.view.fragment;

public final class ZoomFragment {
    public static final String SVG_LIVENESS_ROTATE_IMAGE = "M7,2 H17 A2,2 0 0 1 19,4 V20 A2,2 0 0 1 17,22 H7 A2,2 0 0 1 5,20 V4 A2,2 0 0 1 7,2 Z";

    private ZoomFragment() {
    }
}
