/*
 * Shows a driven car's vehicle type name, number plate and icon, in a layout inflated once in the
 * constructor and filled in by update.
 */
package com.prironia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.model.rentals.DrivenCar;

public class TripCarInfoView extends LinearLayout {

    // --- METHODS --- //

    public TripCarInfoView(Context context) {
        this(context, null);
    }

    public TripCarInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TripCarInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_car_info_view, this, true);
    }

    public void update(DrivenCar car) {
        // The car's series supplies both the string resource for the type name and the drawable
        // for the icon.
        String vehicleTypeStringResInt = getContext().getResources().getString(car.series.vehicleNameStringId);
        ((TextView) findViewById(R.id.view_car_info_type)).setText(vehicleTypeStringResInt);
        ((TextView) findViewById(R.id.view_car_info_number_plate)).setText(car.numberPlate);
        ((ImageView) findViewById(R.id.view_car_info_icon)).setImageResource(car.series.iconDrawableResId);
    }

}
