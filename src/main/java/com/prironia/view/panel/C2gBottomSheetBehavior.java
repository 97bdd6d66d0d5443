/*
 * Adds a flag to the support library's bottom-sheet behavior. onLayoutChild sets the flag before
 * delegating, and onInterceptTouchEvent returns false until it is set, after which the base class
 * decides.
 */
package com.prironia.view.panel;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * BottomSheetBehavior that does not intercept touch events until {@link #onLayoutCalled} indicates that
 * onLayoutChild has been called on its child.
 */
@Keep
public class C2gBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Set on the first layout pass and never cleared afterwards.
     */
    private boolean onLayoutCalled;

    public C2gBottomSheetBehavior() {
    }

    public C2gBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        // Until the first layout, no touch is intercepted, so every touch goes on to the sheet's
        // own views.
        if (!onLayoutCalled) {
            return false;
        } else {
            return super.onInterceptTouchEvent(parent, child, ev);
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        onLayoutCalled = true;
        return super.onLayoutChild(parent, child, layoutDirection);
    }
}
