/*
 * Base for scrollable views that act as hideable bottom sheets. Construction inflates the layout
 * resource a subclass supplies into this view. After attachment the sheet's behavior gets a peek
 * height of 0 and is made hideable, so it is either expanded or out of view. expand and collapse
 * first make a GONE view visible again and then set the behavior state, while hide only changes
 * visibility.
 */
package com.prironia.view.panel;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;

public abstract class BottomSheetPanel extends NestedScrollView {


    public BottomSheetPanel(Context context) {
        this(context, null);
    }

    public BottomSheetPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheetPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutResource runs inside the constructor, before subclass fields are initialised.
        init(context);
    }

    private void init(Context context) {
        final int layoutResource = getLayoutResource();
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    protected abstract int getLayoutResource();

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // BottomSheetBehavior.from throws unless this view's layout params are CoordinatorLayout
        // params carrying a BottomSheetBehavior, so the panel must be a direct CoordinatorLayout
        // child with that behavior.
        BottomSheetBehavior.from(this).setPeekHeight(0);
        BottomSheetBehavior.from(this).setHideable(true);
    }

    public void expand() {
        makeVisibleIfNeeded();
        BottomSheetBehavior.from(this).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void collapse() {
        makeVisibleIfNeeded();
        // This hides the sheet rather than collapsing it, since with peek height 0 a collapsed
        // sheet would show nothing anyway.
        BottomSheetBehavior.from(this).setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return BottomSheetBehavior.from(this).getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    public void setBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        BottomSheetBehavior.from(this).setBottomSheetCallback(callback);
    }

    private void makeVisibleIfNeeded() {
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
    }
}
