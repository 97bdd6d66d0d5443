// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): the app's container that a custom scan is shown in.
package com.ixrerex.sdk.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class IxrerexCustomScanView extends RelativeLayout {
    public IxrerexCustomScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
