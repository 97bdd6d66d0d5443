// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): the app's container that help animations are shown in.
package com.ixrerex.sdk.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class IxrerexCustomAnimationView extends RelativeLayout {
    public IxrerexCustomAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
