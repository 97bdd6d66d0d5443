/*
 * Sizes a SurfaceView so that its height follows a stored width-to-height ratio while its width
 * takes the full size the parent offers. setAspectRatio stores the ratio and asks for a new
 * layout, and onMeasure applies it on the next pass; until both parts are nonzero, the view keeps
 * the width and height the parent offers.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

final class AspectRatioSurfaceView extends SurfaceView {

    private int aspectWidth = 0;
    private int aspectHeight = 0;

    public AspectRatioSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioSurfaceView(Context context) {
        this(context, null);
    }

    public AspectRatioSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void onMeasure(int width, int height) {
        super.onMeasure(width, height);
        width = MeasureSpec.getSize(width);
        height = MeasureSpec.getSize(height);
        if (this.aspectWidth != 0 && this.aspectHeight != 0) {
            // Height is derived from width with integer division, so it truncates: a 3:4 ratio at
            // width 1080 gives 4 * 1080 / 3 = 1440. The height spec's mode and size are ignored
            // here, so the result can exceed what the parent offered.
            this.setMeasuredDimension(width, this.aspectHeight * width / this.aspectWidth);
        } else {
            this.setMeasuredDimension(width, height);
        }
    }

    public final void setAspectRatio(int width, int height) {
        // Zero is accepted and switches the ratio off, because onMeasure needs both parts nonzero;
        // only a negative part throws.
        if (width >= 0 && height >= 0) {
            this.aspectWidth = width;
            this.aspectHeight = height;
            this.requestLayout();
        } else {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
    }
}
