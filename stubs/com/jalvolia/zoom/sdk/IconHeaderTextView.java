// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the header text above the instruction icons.
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public final class IconHeaderTextView extends TextView {
    public IconHeaderTextView(Context context) {
        super(context);
    }

    public IconHeaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
