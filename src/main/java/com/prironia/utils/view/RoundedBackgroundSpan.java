/*
 * Draws a piece of text as a pill: a rounded rectangle in one color with the text on top in
 * another color, at a fixed text size. getSize measures the text into the shared bounds and adds
 * padding on both sides. draw reuses those bounds, so it relies on getSize having run first for
 * the same text.
 */
package com.prironia.utils.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {

    private int backgroundColor;
    private int textColor;
    private int textSize;

    private final int padding;
    private final int cornerRadius;

    private Rect bounds = new Rect();
    private RectF rect = new RectF();

    public RoundedBackgroundSpan(int backgroundColor, int textColor, int textSize, int padding, int cornerRadius) {
        super();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.textSize = textSize;
        this.padding = padding;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        paint.setTextSize(textSize);
        paint.getTextBounds(text.toString(), start, end, bounds);

        // Example: text measuring 40 px wide with padding 8 reserves 40 + 16 = 56 px.
        return bounds.width() + (padding * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {


        // The box is inset vertically by the padding from the line's top and bottom, and its width
        // matches the value getSize reported.
        rect.set(x, top + padding, x + padding * 2 + bounds.width(), bottom - padding);

        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        paint.setTextSize(textSize);
        paint.setColor(textColor);

        // The baseline sits at the line's vertical middle plus half the text height, which roughly
        // centers the glyphs inside the box.
        canvas.drawText(text, start, end, x + padding, top + 0.5f * (bottom - top) + bounds.height()/2, paint);
    }

}
