/*
 * Runs the fueling screen: creating the view arms a 30-second timeout that shows the car-in-use
 * error, and hands vehicleInfoUpdated to the API manager as the vehicle-info callback. When
 * vehicle info arrives, the timeout is cancelled and the callback is withdrawn. The vehicle's
 * location is then combined with the IMS refuel-card statuses. A matching status with a message
 * shows that message; otherwise fueling info is requested and filled in, including the pin.
 * showInfo is the one place that hides the loading indicator and reveals the info panel, and
 * onDestroyView drops the subscription, the timeout and the callback.
 */
package com.prironia.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.application.Application;
import com.prironia.communication.api.ApiManager;
import com.prironia.communication.api.ImsApi;
import com.prironia.communication.api.ResponseListener;
import com.prironia.communication.bus.FuelingInfoUpdateEvent;
import com.prironia.communication.bus.VehicleInfoUpdatedEvent;
import com.prironia.model.Location;
import com.prironia.model.RefuelCardStatus;
import com.prironia.utils.GeoUtils;
import com.google.a.a.aa;

import javax.inject.Inject;

import rx.a.b.a_2;
import rx.c_2;
import rx.x;

import static com.prironia.fragment.FuelingFragment.RefuelState.ERROR;
import static com.prironia.fragment.FuelingFragment.RefuelState.REFUEL_CARD_AVAILABLE;
import static com.prironia.fragment.FuelingFragment.RefuelState.REFUEL_CARD_IN_NOT_AVAILABLE;

public class FuelingFragment extends Fragment {

	/**
	 * 1000*30 = 30000 ms; if vehicle info has not arrived by then, the timeout shows the error
	 * state.
	 */
	private final static int TIMEOUT_MILLIS = 1000*30;

	private Handler handler = new Handler();

	/**
	 * Posted in onCreateView and removed both on vehicle-info arrival and in onDestroyView, so it
	 * fires only if neither came first.
	 */
	private Runnable timeout = () -> showInfo(ERROR, getString(R.string.fueling_car_in_use));

	/**
	 * Holds the current location and refuel-status subscription so it can be dropped before being
	 * replaced and when the view is destroyed.
	 */
	private x subscription;

	@Inject
	ApiManager apiService;

	@Inject
	ImsApi imsApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		((Application) getActivity().getApplication())
				.getApplicationComponent()
				.inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		handler.postDelayed(timeout, TIMEOUT_MILLIS);

		// The fragment calls this again with null once info arrives and again on teardown.
		apiService.requestVehicleInfo(vehicleInfoUpdated);

		return inflater.inflate(R.layout.fragment_fueling, container, false);
	}

	@Override
	public void onDestroyView() {
		// Stays null if vehicle info never arrived.
		if (subscription != null) {
			subscription.unsubscribe();
		}
		handler.removeCallbacks(timeout);
		apiService.requestVehicleInfo(null);
		super.onDestroyView();
	}

	/**
	 * Picks the location whose id equals locationId; when none matches it shows the error, and the
	 * final predicate keeps null out so the combining lambda can read location.countryCode.
	 */
	private c_2<Location> getVehicleLocation(long locationId) {
		return apiService
				.locations()
				.a(a_2.a())
				.d(locations -> Location.getLocationForId(locations, locationId))
				.b(location -> {
					if (location == null) {
						showInfo(ERROR, getString(R.string.fueling_car_in_use));
					}
				})
				.a(location -> location != null);
	}

	/**
	 * Updates labels only while the view exists; mileage is multiplied by 1000 before formatting,
	 * so 12 becomes 12000.
	 */
	private ResponseListener<FuelingInfoUpdateEvent> fuelingInfoCb = event -> {
		if (getView() != null) {
			((TextView) getView().findViewById(R.id.fueling_info_label)).setText(event.type);
			((TextView) getView().findViewById(R.id.fueling_info_percentage)).setText(event.level + " %");
			((TextView) getView().findViewById(R.id.fueling_info_mileage)).setText(GeoUtils.formatDistance(getActivity(), event.mileage * 1000));
			displayCorrectFuelIcon();
			if (aa.a(event.pin)) {
				throw new IllegalArgumentException("Fueling info does not contain the pin. Result = " + event);
			}
			((TextView) getView().findViewById(R.id.fueling_pin_1)).setText(event.pin.substring(0, 1));
			((TextView) getView().findViewById(R.id.fueling_pin_2)).setText(event.pin.substring(1, 2));
			((TextView) getView().findViewById(R.id.fueling_pin_3)).setText(event.pin.substring(2, 3));
			((TextView) getView().findViewById(R.id.fueling_pin_4)).setText(event.pin.substring(3, 4));
		}
	};

	private void displayCorrectFuelIcon() {
		ImageView fuelIcon = (ImageView) getView().findViewById(R.id.fueling_info_icon);
		// The imperial-distance setting selects the alternative fuel drawable.
		if (GeoUtils.shouldUseImperialDistances(getActivity())) {
			fuelIcon.setImageResource(R.drawable.ic_fuel2_graphite);
		} else {
			fuelIcon.setImageResource(R.drawable.ic_fuel_graphite);
		}
	}

	/**
	 * Cancelling the timeout first stops it from overwriting the result shown below.
	 */
	private ResponseListener<VehicleInfoUpdatedEvent> vehicleInfoUpdated = event -> {
		handler.removeCallbacks(timeout);

		apiService.requestVehicleInfo(null);

		if (subscription != null) {
			subscription.unsubscribe();
		}

		// Returns the first status whose countryCode equals the location's and whose message is
		// non-empty. For example, with DE (empty message) and FR ("Card blocked") and a vehicle in
		// FR, it returns FR; with no match it returns null.
		subscription = c_2.a(getVehicleLocation(event.locationId), imsApi.getRefuelStatus(),
							 (location, refuelCardStatuses) -> {
								 for (RefuelCardStatus refuelCardStatus : refuelCardStatuses) {
									 if (location.countryCode.equals(refuelCardStatus.countryCode)) {
										 if (!TextUtils.isEmpty(refuelCardStatus.message)) {
											 return refuelCardStatus;
										 }
									 }
								 }
								 return null;
							 })
				.a(a_2.a())
				.a(
						refuelCardStatus -> {
							// Null means no restriction, so fueling info is fetched and the pin
							// rows stay visible.
							if (refuelCardStatus == null) {
								apiService.requestFuelingInfo(fuelingInfoCb);
								showInfo(REFUEL_CARD_AVAILABLE, getString(R.string.fueling_general_info));
							} else {
								showInfo(REFUEL_CARD_IN_NOT_AVAILABLE, refuelCardStatus.message);
							}
						}, throwable ->
								showInfo(ERROR, getString(R.string.fueling_car_in_use)));
	};

	/**
	 * Maps each state to the icon shown by showInfo; the two card states share one drawable.
	 */
	enum RefuelState {
		REFUEL_CARD_AVAILABLE(R.drawable.ic_fuel_no_battery_graphite),
		REFUEL_CARD_IN_NOT_AVAILABLE(R.drawable.ic_fuel_no_battery_graphite),
		ERROR(R.drawable.ic_no_car_graphite);

		int iconId;

		RefuelState(int iconId) {
			this.iconId = iconId;
		}
	}

	/**
	 * Dereferences getView() without a check, so it must run while the view exists.
	 */
	private void showInfo(RefuelState state, String infoText) {
		View view = getView();
		view.findViewById(R.id.loadingIndicator).setVisibility(View.GONE);

		final View info = view.findViewById(R.id.fueling_car_in_use_info);
		info.setAlpha(0);
		info.animate().alpha(1f).start();
		info.setVisibility(View.VISIBLE);

		((ImageView) info.findViewById(R.id.fueling_car_in_use_icon)).setImageResource(state.iconId);
		((TextView) info.findViewById(R.id.fueling_car_in_use_text)).setText(infoText);
		// Only the card-available state keeps the pin, type, level and mileage rows visible.
		if (!REFUEL_CARD_AVAILABLE.equals(state)) {
			info.findViewById(R.id.fueling_pin_layout).setVisibility(View.GONE);
			info.findViewById(R.id.fueling_type_layout).setVisibility(View.GONE);
			info.findViewById(R.id.fueling_level_layout).setVisibility(View.GONE);
			info.findViewById(R.id.fueling_mileage_layout).setVisibility(View.GONE);
		}
	}

}
