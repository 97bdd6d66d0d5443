package com.prironia.utils.view;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class TextAutofitter {

    private final static int MEASURE_SPEC_UNSPECIFIED = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    /**
     * Search stops once the low and high sizes are within half a pixel, or the measured width is
     * within TEXT_WIDTH_DELTA of the target.
     */
    private final static float TEXT_SIZE_DELTA = 1f / 2;
    private final static float TEXT_WIDTH_DELTA = 1f;

    private final TextView view;

    public TextAutofitter(TextView view) {
        this.view = view;
    }

    public void fit(int widthMeasureSpec, int heightMeasureSpec) {
        int targetViewWidth = View.MeasureSpec.getSize(widthMeasureSpec) - view.getPaddingLeft() - view.getPaddingRight();

        // Zero or negative usable width, or no text, leaves the text size unchanged.
        if (targetViewWidth <= 0  || TextUtils.isEmpty(view.getText()))
            return;

        // Check if text fits to provided width
        // - if so, do nothing, everything is ok
        // - if not, reduce text size and measure similarly
        view.measure(MEASURE_SPEC_UNSPECIFIED, heightMeasureSpec);

        if (view.getMeasuredWidth() > targetViewWidth) {
            float low = 0;
            float high = view.getTextSize();

            boolean fits;
            float mid = 0;
            float leftToTarget;

            // Binary search for the largest text size that fits
            do {
                // Bisects between 0 and the current size; for example a 20 px size tries 10, then
                // 15 or 5.
                mid = (low + high) / 2;
                view.setTextSize(COMPLEX_UNIT_PX, mid);
                view.measure(MEASURE_SPEC_UNSPECIFIED, heightMeasureSpec);

                leftToTarget = targetViewWidth - view.getMeasuredWidth();
                fits = leftToTarget >= 0;

                if (fits) {
                    low = mid;
                } else {
                    high = mid;
                }

            } while (Math.abs(leftToTarget) > TEXT_WIDTH_DELTA && Math.abs(high - low) > TEXT_SIZE_DELTA);

            // Applies the last size tried if it fitted, otherwise the largest size found to fit.
            view.setTextSize(COMPLEX_UNIT_PX, fits ? mid : low);
        }
    }

}
