/*
 * A sliding-up panel that adds two drawings to its detail container. One is a fleet mix header
 * that slides up out of the container's top edge as the panel opens; the other is a rounded drawer
 * shadow near the container's top. drawChild intercepts the detail container to draw both, the
 * header before the child and the shadow after it, using the scale and flag set by callers and the
 * drawer rect recentred on each size change. The panel also wraps state changes, deferring expand
 * and collapse until after the first layout, and remembers the last state the panel reported
 * reaching.
 */
package com.prironia.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.prironia.R;
import com.prironia.fleetmix.FleetMixDrawable;
import com.prironia.graphics.DrawerRect;
import com.prironia.utils.view.AnimationHelper;
import com.ixtatia.slidingpanel.SlidingUpPanelLayout;

public class Car2goPanel extends SlidingUpPanelLayout {

    private static final android.support.v4.view.b.c HEADER_INTERPOLATOR = new android.support.v4.view.b.c();

    private final FleetMixDrawable fleetMixDrawable = new FleetMixDrawable();

    private final DrawerRect drawerRect;

    /**
     * Starts at 0, which draws the header at zero size until updateFleetMixDrawableScale is
     * called.
     */
    private float fleetMixDrawableScale;

    private boolean hasFleetMixDrawable;

    private SlidingUpPanelLayout.PanelState previousState;

    public Car2goPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawerRect = new DrawerRect(context);
        // With this view as callback, the drawable's invalidations are checked through
        // verifyDrawable below.
        fleetMixDrawable.setCallback(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        drawerRect.centerHorizontally(w);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Nothing of the header is drawn while the slide offset is 0.
        if (hasFleetMixDrawable && child.getId() == R.id.detail_container && getSlideOffset() > 0) {
            drawFleetMixHeader(canvas, child);
        }
        boolean drawn = super.drawChild(canvas, child, drawingTime);
        if (isExpandable() && child.getId() == R.id.detail_container) {
            // Drawn after the child so the shadow lies over the container rather than under it.
            drawerRect.drawShadow(canvas, child.getTop());
        }
        return drawn;
    }

    private void drawFleetMixHeader(Canvas canvas, View detailContainer) {
        canvas.save();
        // The clip keeps the header to the area above the container, so any part of it that
        // reaches below the container top is cut off.
        canvas.clipRect(0, 0, getWidth(), detailContainer.getTop());
        canvas.translate(0, getHeaderTop(detailContainer));
        canvas.scale(fleetMixDrawableScale, fleetMixDrawableScale);
        fleetMixDrawable.draw(canvas);
        // save and restore keep the clip, translation and scale from affecting the drawing of the
        // child that follows.
        canvas.restore();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Returning true for the fleet mix drawable lets its invalidate calls redraw this view.
        return fleetMixDrawable.equals(who) || super.verifyDrawable(who);
    }

    private float getHeaderTop(View detailContainer) {
        float heightScaled = fleetMixDrawable.getIntrinsicHeight() * fleetMixDrawableScale;
        float slope = HEADER_INTERPOLATOR.getInterpolation(getSlideOffset());
        // Take an intrinsic height of 100 and a scale of 0.5, which give a scaled height of 50. If
        // getInterpolation returns 1, the header top sits 50 px above the container, fully
        // visible; if it returns 0, the header stays at the container top, fully clipped.
        return detailContainer.getTop() - heightScaled * slope;
    }

    public void setFirstLayoutPublic() {
        setFirstLayout();
    }

    public SlidingUpPanelLayout.PanelState getPreviousState() {
        return previousState;
    }

    boolean isExpanded() {
        return SlidingUpPanelLayout.PanelState.EXPANDED == getPanelState();
    }

    boolean isHidden() {
        return SlidingUpPanelLayout.PanelState.HIDDEN == getPanelState();
    }

    boolean isCollapsed() {
        return SlidingUpPanelLayout.PanelState.COLLAPSED == getPanelState();
    }

    void expand(ViewGroup rootView) {
        // Before the first layout, the state change is handed to AnimationHelper.runAfterLayout on
        // the root view instead of being applied now.
        if (isFirstLayout()) {
            AnimationHelper.runAfterLayout(rootView, () -> setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED));
        } else {
            setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    void collapse(View rootView) {
        if (isFirstLayout()) {
            AnimationHelper.runAfterLayout(rootView, () -> setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));
        } else {
            setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    void hide() {
        // Unlike expand and collapse, hiding is applied at once, even before the first layout.
        setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    @Override
    protected void dispatchOnPanelExpanded(View panel) {
        super.dispatchOnPanelExpanded(panel);
        // previousState stays null until the first of these dispatch callbacks runs.
        previousState = SlidingUpPanelLayout.PanelState.EXPANDED;
    }

    @Override
    protected void dispatchOnPanelCollapsed(View panel) {
        super.dispatchOnPanelCollapsed(panel);
        previousState = SlidingUpPanelLayout.PanelState.COLLAPSED;
    }

    @Override
    protected void dispatchOnPanelHidden(View panel) {
        super.dispatchOnPanelHidden(panel);
        previousState = SlidingUpPanelLayout.PanelState.HIDDEN;
    }

    public void hasFleetMixDrawable(boolean hasFleetMixDrawable) {
        this.hasFleetMixDrawable = hasFleetMixDrawable;
    }

    public void updateFleetMixDrawableScale(float scale) {
        fleetMixDrawableScale = scale;
    }

    public FleetMixDrawable getFleetMixDrawable() {
        return fleetMixDrawable;
    }
}
