/*
 * A bottom sheet panel whose content comes from the radar hint layout; both shorter constructors
 * chain to the three-argument one with null attributes and style 0.
 */
package com.prironia.view.panel;

import android.content.Context;
import android.util.AttributeSet;

import com.prironia.R;

public class RadarHintPanel extends BottomSheetPanel {

	public RadarHintPanel(Context context) {
		this(context, null);
	}

	public RadarHintPanel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RadarHintPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.radar_hint_panel;
	}
}
