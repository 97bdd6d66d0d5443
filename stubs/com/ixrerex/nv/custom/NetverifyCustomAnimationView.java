// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): the app's container for help animations.
package com.ixrerex.nv.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.ixrerex.sdk.custom.IxrerexCustomAnimationView;

public class NetverifyCustomAnimationView extends IxrerexCustomAnimationView {
    public NetverifyCustomAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
