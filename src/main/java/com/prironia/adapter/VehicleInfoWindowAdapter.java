/*
 * Replaces the Maps info window for vehicle markers with an empty view, so tapping a marker shows
 * no bubble.
 */
package com.prironia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class VehicleInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
	private final Context context;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            The context for the info window adapter.
	 */
	public VehicleInfoWindowAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		final LinearLayout layout = new LinearLayout(context);
		// Zero width and height make the returned window invisible; because a view is returned,
		// getInfoContents is not consulted.
		layout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		return layout;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}
}
