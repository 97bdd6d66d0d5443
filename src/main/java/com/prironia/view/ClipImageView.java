/*
 * Image view that hides a variable strip from its right edge, so animating clipRight reveals or
 * hides the image.
 */
package com.prironia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;

@Keep
public class ClipImageView extends AppCompatImageView {

    /**
     * Lets property animators drive the clip through getClipRight and setClipRight.
     */
    public static final Property<? extends View, Float> CLIP_RIGHT = Property.of(ClipImageView.class, float.class,
            "clipRight");
    private float clipRight;

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        try {
            // With width 200 and clipRight 50, only x 0 to 150 is drawn. Restoring in finally
            // keeps the clip off later drawing, even if drawing throws.
            canvas.clipRect(0, 0, getWidth() - clipRight, getHeight());
            super.draw(canvas);
        } finally {
            canvas.restore();
        }
    }

    public float getClipRight() {
        return clipRight;
    }

    public void setClipRight(float clipRight) {
        this.clipRight = clipRight;
        invalidate();
    }
}
