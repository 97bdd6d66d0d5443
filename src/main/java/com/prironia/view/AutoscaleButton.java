/*
 * A Button that passes each measure request to a TextAutofitter bound to itself before measuring
 * as usual.
 */
package com.prironia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.prironia.utils.view.TextAutofitter;

public class AutoscaleButton extends Button {

	private final TextAutofitter autofitter = new TextAutofitter(this);

	public AutoscaleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AutoscaleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoscaleButton(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The autofitter gets the same specs first, so whatever it adjusts is already in place
		// when super.onMeasure measures the button.
		autofitter.fit(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
