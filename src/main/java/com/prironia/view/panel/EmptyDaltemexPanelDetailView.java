package com.prironia.view.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.geocoder.base.Route;
import com.prironia.model.Daltemex;
import com.prironia.model.Vehicle;
import com.prironia.utils.IntentUtil;
import com.prironia.view.FabWithText;

/**
 * Shows a daltemex with no vehicle; the vehicle-target methods are deliberately empty and report
 * no focused vehicle.
 */
public class EmptyDaltemexPanelDetailView extends RelativeLayout implements PanelDetailContent, PendingVehicleTarget {

	private final TextView address;
	private final FabWithText navigateButton;

	private Daltemex daltemex;

	public EmptyDaltemexPanelDetailView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.details_empty_daltemex, this, true);
		// Lets children such as the navigate button draw into the padding area.
		setClipToPadding(false);

		address = (TextView) findViewById(R.id.daltemex_detail_address);
		navigateButton = (FabWithText) findViewById(R.id.daltemex_detail_navigate);
	}

	@Override
	public int getPanelHeight() {
		return (int) getResources().getDimension(R.dimen.panel_height_regular);
	}

	public Daltemex getDaltemex() {
		return daltemex;
	}

	/**
	 * The daltemex must not be null, since its name is read right away; the click listener is
	 * rebuilt for each new daltemex.
	 */
	public void setDaltemex(Daltemex daltemex) {
		this.daltemex = daltemex;
		this.navigateButton.setOnClickListener(DaltemexNavigateListeners.createNavigateListener(this, daltemex));
		this.address.setText(daltemex.name);
	}

	/**
	 * The view argument is unused; the daltemex passed in by the listener is the one navigated to.
	 */
	void onNavigateClick(Daltemex daltemex, View view) {
		IntentUtil.navigateTo(getContext(), daltemex.coordinates.latitude, daltemex.coordinates.longitude, daltemex.name,
				getContext().getString(R.string.empty_parkspots));
	}

	@Override
	public void setPendingVehicle(Vehicle vehicle) {

	}

	@Override
	public Vehicle getFocusedVehicle() {
		return null;
	}

	@Override
	public void onRoute(Route route) {
	}
}
