/*
 * Shows a gas station's name with a navigate button. The constructor inflates the layout, sizes
 * the view to full width and the regular panel height, pads it and wires the button to
 * onNavigateClick. setGasStation stores the station that both the label and the navigation use, so
 * it must be called before the button is tapped.
 */
package com.prironia.view.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.model.GasStation;
import com.prironia.utils.IntentUtil;
import com.prironia.view.FabWithText;

public class GasStationPanelDetailView extends RelativeLayout implements PanelDetailContent {

	private final FabWithText navigateButton;
	private final TextView detailAddress;
	private GasStation gasStation;

	public GasStationPanelDetailView(Context context) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.details_gas_stations, this, true);
		// getPanelHeight only reads a resource, so calling it mid-construction, before fields are
		// assigned, works.
		setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, getPanelHeight()));
		int paddingLr = getResources().getDimensionPixelOffset(R.dimen.panel_space_left_right);
		int paddingTb = getResources().getDimensionPixelOffset(R.dimen.space_small);
		setPadding(paddingLr, paddingTb, paddingLr, paddingTb);

		detailAddress = (TextView) findViewById(R.id.address);
		navigateButton = (FabWithText) findViewById(R.id.navigate_action_button);
		navigateButton.setOnClickListener(GasStationNavigateListeners.createListener(this));
	}

	/**
	 * view is unused. Navigation targets the station from the last setGasStation call, using its
	 * name and the gas station title as labels.
	 */
	void onNavigateClick(View view) {
		IntentUtil.navigateTo(getContext(), gasStation.coordinates.latitude, gasStation.coordinates.longitude, gasStation.name,
				getContext().getString(R.string.gasstation_title));

	}

	@Override
	public int getPanelHeight() {
		return (int) getResources().getDimension(R.dimen.panel_height_regular);
	}

	/**
	 * The station must be non-null, since its name is read immediately and the navigate button
	 * later reads its coordinates.
	 */
	public void setGasStation(GasStation gasStation) {
		this.gasStation = gasStation;
		detailAddress.setText(gasStation.name);
	}
}
