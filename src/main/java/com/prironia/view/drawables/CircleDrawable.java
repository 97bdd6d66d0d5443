/*
 * Draws a filled white circle with an icon centered on it. The constructor sizes the circle to the
 * icon's larger side plus the padding and works out the offset that centers the icon; draw paints
 * the oval first and then the icon on top.
 */
package com.prironia.view.drawables;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class CircleDrawable extends ShapeDrawable {

    private Drawable icon;
    private int offsetX, offsetY;

    public CircleDrawable(Drawable shapeDrawable, int padding) {
        super(new OvalShape());
        getPaint().setColor(0xffffffff);
        getPaint().setStyle(Paint.Style.FILL);

        icon = shapeDrawable;
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

        setupCircle(shapeDrawable, padding);
    }

    private void setupCircle(Drawable shapeDrawable, int padding) {
        int maxBoundSize = Math.max(shapeDrawable.getIntrinsicWidth(), shapeDrawable.getIntrinsicHeight()) + padding;
        setBounds(0, 0, maxBoundSize, maxBoundSize);

        // The padding is split between both sides, with integer division: a 24x16 icon with
        // padding 8 gives 32x32 bounds and offsets of 4 and 8.
        offsetX = (getBounds().width() - shapeDrawable.getIntrinsicWidth()) / 2;
        offsetY = (getBounds().height() - shapeDrawable.getIntrinsicHeight()) / 2;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // save and restore keep the translation from affecting anything drawn later on the same
        // canvas.
        canvas.save();
        canvas.translate(offsetX, offsetY);
        icon.draw(canvas);
        canvas.restore();
    }
}
