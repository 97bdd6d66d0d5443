/*
 * Displays a string of digits as a horizontal row of equally weighted circular badges, one
 * TextView per character. setDigits validates the input, removes any previous badges and builds
 * new ones from dimension and colour resources.
 */
package com.prironia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prironia.R;

public class CircularDigitView extends LinearLayout {

    public CircularDigitView(Context context) {
        super(context);
        init();
    }

    @SuppressWarnings("UnusedParameters")
    public CircularDigitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressWarnings("UnusedParameters")
    public CircularDigitView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void clearView() {
        removeAllViews();
    }

    private void configureView(String digits) {
        float textSize = getContext().getResources().getDimension(R.dimen.title);
        // Each badge is a square of default_height pixels. getDimension already returns pixels, so
        // rounding is the only conversion.
        int size = Math.round(getContext().getResources().getDimension(R.dimen.default_height));
        int padding = Math.round(getContext().getResources().getDimension(R.dimen.margin_tiny));
        int color = ContextCompat.getColor(getContext(), R.color.premium_blue);
        // One LayoutParams instance with weight 1 is shared by every badge, so the badges split
        // the row evenly, with margin_tiny on each side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size, 1.0f);
        layoutParams.setMargins(padding, 0, padding, 0);

        char[] ch = digits.toCharArray();
        for (char currentCh : ch) {
            TextView textView = createView(textSize, color, currentCh);
            addView(textView, layoutParams);
        }
    }

    private TextView createView(float textSize, int color, char currentCh) {
        TextView textView = new TextView(getContext());
        textView.setBackgroundResource(R.drawable.circular_digit);
        textView.setText(String.valueOf(currentCh));
        textView.setGravity(Gravity.CENTER);
        // Pixel units keep the size from being scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(color);
        return textView;
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setDigits(String digits) {
        // Requires one or more ASCII digits: an empty string or any other character throws. A null
        // argument fails with NullPointerException at matches.
        if (!digits.matches("[0-9]+")) {
            throw new IllegalArgumentException("Given string contains non-digits." +
                    " The string mus only contain digits");
        }

        clearView();
        configureView(digits);
    }
}
