/*
 * Fills its bounds with the background color that AnimationHelper gives for the context. It then
 * paints a black strip at alpha 85 of 255 over the top, from the top edge down to y = shadeHeight.
 */
package com.prironia.view.drawables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;

import com.prironia.utils.SystemBarUtils.AnimationHelper;

public class ToolbarDrawable extends ColorDrawable {
	private Paint paint;
	private int shadeHeight;

	public ToolbarDrawable(Context context) {
		super(AnimationHelper.getBackgroundColor(context));

		paint = new Paint();
		shadeHeight = AnimationHelper.getShadeHeight(context);

		int mBackgroundColor = Color.BLACK;
		paint.setColor(mBackgroundColor);
		paint.setAlpha(85); // 33 %
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// The bottom edge is the absolute y shadeHeight, not top plus shadeHeight, so the strip
		// has that height only when the bounds start at 0.
		canvas.drawRect(getBounds().left, getBounds().top, getBounds().right, shadeHeight, paint);
	}
}
