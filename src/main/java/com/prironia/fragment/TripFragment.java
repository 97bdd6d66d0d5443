/*
 * Shows a rental in progress. It displays the vehicle's number plate and fuel level, rows that
 * open the parking and fueling guides, and a button that ends the rental. The vehicle travels in
 * the fragment arguments, built by newInstance or createBundle. When the stored vehicle is null,
 * onCreateView asks ApiServiceImpl for vehicle info and fills the same two text views when the
 * response arrives. Ending the rental is passed to the host activity, which onAttach requires to
 * implement TripListener.
 */
package com.prironia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.activity.FuelingActivity;
import com.prironia.activity.ParkingActivity;
import com.prironia.communication.bus.VehicleInfoUpdatedEvent;
import com.prironia.communication.service.ApiService;
import com.prironia.communication.service.ApiServiceImpl;
import com.prironia.model.Vehicle;
import com.prironia.view.compat.L.RippleDrawable;

/**
 * UI for a rental that is currently in progress. Displays vehicle info and the option to end the rental.
 */
public class TripFragment extends Fragment implements View.OnClickListener {

    public static final String BUNDLE_ARG_VEHICLE = "vehicle";

    /**
     * Callback the host activity implements; onClick calls onEndTrip when the end-rental button is
     * tapped.
     */
    public interface TripListener {

        void onEndTrip();

    }

    public static TripFragment newInstance(final Vehicle vehicle) {
        final TripFragment fragment = new TripFragment();
        fragment.setArguments(createBundle(vehicle));
        return fragment;
    }

    /**
     * Public so callers can build the arguments themselves; a null vehicle is stored as is and
     * later makes onCreateView fetch the data from the API instead.
     */
    public static Bundle createBundle(final Vehicle vehicle) {
        final Bundle args = new Bundle();
        args.putParcelable(BUNDLE_ARG_VEHICLE, vehicle);
        return args;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Checks the host type at attach time, so the cast to TripListener in onClick can rely on
        // it.
        if (!(activity instanceof TripListener)) {
            throw new RuntimeException("The Activity needs to implement OnSyveFenListener");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        getActivity().setTitle(R.string.current_rental);

        final View root = inflater.inflate(R.layout.fragment_trip, container, false);

        final View parkingRow = root.findViewById(R.id.layout_how_to_park);
        // Each clickable view gets the grey ripple and a RippleOnClickListener wrapping this
        // fragment, so every click arrives in onClick, where the view id picks the action.
        RippleDrawable.attach(R.color.grey, parkingRow);
        parkingRow.setOnClickListener(new RippleDrawable.RippleOnClickListener(this));

        final TextView numberPlate = (TextView) root.findViewById(R.id.number_plate);

        final View fuelingRow = root.findViewById(R.id.layout_how_to_fuel);
        RippleDrawable.attach(R.color.grey, fuelingRow);
        fuelingRow.setOnClickListener(new RippleDrawable.RippleOnClickListener(this));

        final TextView fuelLevel = (TextView) root.findViewById(R.id.fuel_level);

        final View syveFenButton = root.findViewById(R.id.end_rental_button);
        RippleDrawable.attach(R.color.grey, syveFenButton);
        syveFenButton.setOnClickListener(new RippleDrawable.RippleOnClickListener(this));

        // Requires arguments to be set; a fragment created without newInstance or createBundle has
        // none, and getArguments returns null here.
        final Vehicle vehicle = (Vehicle) getArguments().get(BUNDLE_ARG_VEHICLE);
        if (vehicle == null) {
            ApiService apiService = ApiServiceImpl.get();
            // The callback captures the local text views, so the reply fills the views inflated by
            // this call.
            apiService.requestVehicleInfo(new ApiService.ResponseListener<VehicleInfoUpdatedEvent>() {
                @Override
                public void onResponse(VehicleInfoUpdatedEvent result) {
                    numberPlate.setText(result.numberPlate);
                    // Fuel level is shown as the number followed by " %", so 45 becomes "45 %".
                    fuelLevel.setText(result.fuelLevel + " %");
                }
            });
        } else {
            numberPlate.setText(vehicle.numberPlate);
            fuelLevel.setText(vehicle.fuelLevel + " %");
        }

        return root;
    }

    @Override
    public void onClick(final View v) {
        final TripListener listener = (TripListener) getActivity();
        // getActivity is null while the fragment is detached, so a click in that state does
        // nothing.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.layout_how_to_park:
                    startActivity(ParkingActivity.createIntent(getActivity()));
                    break;
                case R.id.layout_how_to_fuel:
                    startActivity(FuelingActivity.createIntent(getActivity()));
                    break;
                case R.id.end_rental_button:
                    listener.onEndTrip();
                    break;
            }
        }
    }

}
