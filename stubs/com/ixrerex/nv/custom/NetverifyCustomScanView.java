// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): the app's container for a custom scan, with the
// place and image of its close button (set by the app).
package com.ixrerex.nv.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.ixrerex.sdk.custom.IxrerexCustomScanView;

public class NetverifyCustomScanView extends IxrerexCustomScanView {
    private int closeButtonLeft;
    private int closeButtonTop;
    private int closeButtonWidth;
    private int closeButtonHeight;
    private int closeButtonResId;

    public NetverifyCustomScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Where the close button goes, in pixels, and its drawable. */
    public void setCloseButton(int left, int top, int width, int height, int resId) {
        closeButtonLeft = left;
        closeButtonTop = top;
        closeButtonWidth = width;
        closeButtonHeight = height;
        closeButtonResId = resId;
    }

    public int getCloseButtonLeft() {
        return closeButtonLeft;
    }

    public int getCloseButtonTop() {
        return closeButtonTop;
    }

    public int getCloseButtonWidth() {
        return closeButtonWidth;
    }

    public int getCloseButtonHeight() {
        return closeButtonHeight;
    }

    public int getCloseButtonResId() {
        return closeButtonResId;
    }
}
