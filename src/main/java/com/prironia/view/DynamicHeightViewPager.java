/*
 * ViewPager whose height follows the content of its first child rather than the height it was
 * given.
 */
package com.prironia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DynamicHeightViewPager extends ViewPager {

    public DynamicHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    // Takes its height from the first child's unconstrained measured height
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures normally first, which fixes the width reused below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With no pages, the ViewPager's own measurement stands.
        if (getChildCount() > 0) {
            View child = getChildAt(0);

            // An UNSPECIFIED height lets the child report its full content height, while the
            // parent's width spec is kept.
            measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childHeight = child.getMeasuredHeight();
            int journeyHeight = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
            setMeasuredDimension(getMeasuredWidth(), journeyHeight);
        }
    }
}
