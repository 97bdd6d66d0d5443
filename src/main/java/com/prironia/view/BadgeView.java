/*
 * Draws a filled right triangle in one corner of a square area, optionally with an icon centred in
 * it. Attributes fix the corner, colour, icon and icon size. onMeasure rebuilds the path and icon
 * bounds from the measured width, and onDraw paints them. Only the width sizes the triangle, so
 * the badge fills a w by w square whatever the height.
 */
package com.prironia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.prironia.R;

public class BadgeView extends View {

    /**
     * Values of the badge corner attribute; any other value yields an empty path and zero icon
     * bounds.
     */
    private static final int TOP_LEFT = 1;
    private static final int TOP_RIGHT = 2;
    private static final int BOTTOM_LEFT = 3;
    private static final int BOTTOM_RIGHT = 4;

    private final int badgeCorner;
    private final int badgeColor;
    private final int badgeIcon;
    private final int badgeIconSize;

    private Path badgePath;
    private Paint badgePaint;

    private Drawable badgeDrawable;

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by index: 0 colour, 1 corner, 2 icon resource, 3 icon size. A
        // missing icon reads as -1, which means no icon.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BadgeView, 0, 0);
        badgeColor = ta.getColor(0, ContextCompat.getColor(context, R.color.aesthetic_blue_20));
        badgeIcon = ta.getResourceId(2, -1);
        badgeIconSize = ta.getDimensionPixelSize(3, 0);
        badgeCorner = ta.getInt(1, TOP_LEFT);
        ta.recycle();

        init();
    }

    private void calculate() {
        int w = getMeasuredWidth();
        createTriangle(w);

        if (badgeDrawable != null) {
            int c = w;
            // Caps the icon at the badge width: with w 60 and size 80, the icon is drawn 60 pixels
            // wide.
            if (badgeIconSize <= w) {
                c = badgeIconSize;
            }
            setIconPosition(w, c);
        }
    }

    /**
     * Each case joins the chosen corner to the ends of its two adjacent edges, giving a triangle
     * whose legs lie on the view's edges.
     */
    private void createTriangle(int w) {
        badgePath = new Path();
        switch (badgeCorner) {
            case BOTTOM_LEFT:
                // Bottom left
                badgePath.moveTo(0, 0);
                badgePath.lineTo(0, w);
                badgePath.lineTo(w, w);
                break;

            case TOP_RIGHT:
                // Top right
                badgePath.moveTo(0, 0);
                badgePath.lineTo(w, 0);
                badgePath.lineTo(w, w);
                break;

            case BOTTOM_RIGHT:
                // Bottom right
                badgePath.moveTo(w, 0);
                badgePath.lineTo(w, w);
                badgePath.lineTo(0, w);
                break;

            case TOP_LEFT:
                // Top left
                badgePath.moveTo(0, 0);
                badgePath.lineTo(w, 0);
                badgePath.lineTo(0, w);
                break;
        }
        badgePath.close();
    }

    private void init() {
        badgePaint = new Paint();
        badgePaint.setStyle(Paint.Style.FILL);
        badgePaint.setColor(badgeColor);

        if (badgeIcon != -1) {
            badgeDrawable = ContextCompat.getDrawable(getContext(), badgeIcon);
        }
    }

    /**
     * Centres an r-sized square on the triangle's centroid, a third of the way in from the
     * corner's two edges. For TOP_LEFT with w 90 and r 24, the centre is 30, so the bounds run
     * from 18 to 42 on both axes.
     */
    private void setIconPosition(int w, int r) {
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        switch (badgeCorner) {
            case BOTTOM_LEFT:
                left = (w / 3) - (r / 2);
                top = (w * 2 / 3) - (r / 2);
                right = (w / 3) + (r / 2);
                bottom = (w * 2 / 3) + (r / 2);
                break;

            case TOP_RIGHT:
                left = (w * 2 / 3) - (r / 2);
                top = (w / 3) - (r / 2);
                right = (w * 2 / 3) + (r / 2);
                bottom = (w / 3) + (r / 2);
                break;

            case BOTTOM_RIGHT:
                left = (w * 2 / 3) - (r / 2);
                top = (w * 2 / 3) - (r / 2);
                right = (w * 2 / 3) + (r / 2);
                bottom = (w * 2 / 3) + (r / 2);
                break;

            case TOP_LEFT:
                left = (w / 3) - (r / 2);
                right = (w / 3) + (r / 2);
                bottom = right;
                top = left;
                break;
        }

        badgeDrawable.setBounds(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Relies on the path built during measurement, which the layout pass performs before
        // drawing.
        canvas.drawPath(badgePath, badgePaint);

        if (badgeDrawable != null) {
            badgeDrawable.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rebuilding on every measure keeps the triangle and icon in step with size changes.
        calculate();
    }
}
