/*
 * Renders one vehicle row: the number plate, extras, address, and fuel level with an
 * engine-specific icon, followed by either a reservation countdown or the distance from the user.
 * Callers push data through update(Vehicle, LatLng), which stores the vehicle and location and
 * redraws. The no-argument update reruns the same rendering from the stored fields. The periodic
 * task built with that method is started in onResume and stopped in onPause, so the owner must
 * forward both lifecycle calls. Until a vehicle is set, update draws nothing.
 */
package com.prironia.list.vehicle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.fleetmix.VehicleExtrasLayout;
import com.prironia.model.Vehicle;
import com.prironia.utils.DistanceUtils;
import com.prironia.utils.PeriodicTask;
import com.prironia.utils.TimeUtils;
import com.prironia.view.NumberPlateView;

import java.util.Locale;

import net.syvodor.maps.model.LatLng;

/**
 * Single list item for a vehicle in the list view representation.
 */
public class VehicleItemView extends RelativeLayout {

    /**
     * Interval of 15 seconds handed to the periodic task that reruns update.
     */
    private static final long COUNT_DOWN_INTERVAL_MILLIS = 15 * 1000L;

    private final NumberPlateView numberPlate;

    private final AppCompatImageView durationIcon;

    private final TextView address;
    private final TextView fuel;
    private final TextView timeDistance;

    /**
     * Text colour for a reserved vehicle's plate and countdown; primaryTextColor restores both
     * otherwise.
     */
    private final int orangeColor;
    private final int primaryTextColor;
    /**
     * Loaded once per view and swapped onto the fuel label by engine type on each update.
     */
    private final Drawable fuelLevelCombustionDrawable;
    private final Drawable fuelLevelElectricDrawable;

    private final PeriodicTask periodicalTask = new PeriodicTask(this::update, COUNT_DOWN_INTERVAL_MILLIS);
    private final VehicleExtrasLayout vehicleExtrasLayout;

    @Nullable
    private Vehicle vehicle;
    /**
     * May be null, in which case the distance text is left empty.
     */
    private LatLng currentLocation;

    public VehicleItemView(Context context) {
        super(context);
        Resources resources = getResources();
        int tinyPadding = resources.getDimensionPixelSize(R.dimen.space_tiny);
        int smallPadding = resources.getDimensionPixelSize(R.dimen.space_small);
        // The left padding is the tiny space, the top and right padding the small one, and there
        // is no bottom padding.
        setPadding(tinyPadding, smallPadding, smallPadding, 0);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Inflating with attachToRoot true adds the layout's children to this view, which lets the
        // findViewById calls below locate them.
        LayoutInflater.from(context).inflate(R.layout.view_vehicle_item, this, true);
        numberPlate = findViewById(R.id.number_plate);
        address = findViewById(R.id.address);
        fuel = findViewById(R.id.fuel);
        timeDistance = findViewById(R.id.time_distance);
        durationIcon = findViewById(R.id.duration_icon);
        orangeColor = ContextCompat.getColor(context, R.color.red);
        primaryTextColor = ContextCompat.getColor(context, R.color.black);
        fuelLevelCombustionDrawable = ContextCompat.getDrawable(context, R.drawable.ic_vehicle_list_fuellevel_ce);
        fuelLevelElectricDrawable = ContextCompat.getDrawable(context, R.drawable.ic_vehicle_list_fuellevel_ed);
        vehicleExtrasLayout = findViewById(R.id.attrs);
    }

    public void onResume() {
        periodicalTask.start();
    }

    public void onPause() {
        periodicalTask.stop();
    }

    /**
     * @return The underlying vehicle for the view. Maybe null if was not yet applied.
     */
    @Nullable
    public Vehicle getVehicle() {
        return vehicle;
    }

    public void update(Vehicle vehicle, LatLng currentLocation) {
        this.vehicle = vehicle;
        this.currentLocation = currentLocation;
        update();
    }

    @SuppressLint({"SetTextI18n", "StringFormatInvalid", "StringFormatMatches"})
    final void update() {
        // A view with no vehicle yet keeps its inflated content unchanged.
        if (vehicle != null) {
            numberPlate.setContent(vehicle.numberPlate, vehicle.attrs);
            vehicleExtrasLayout.setVehicle(vehicle, false, false);
            address.setText(vehicle.address);
            // Locale.US keeps plain digits, so a fuel level of 75 shows as 75%.
            fuel.setText(String.format(Locale.US, "%d%%", vehicle.fuelLevel));

            // Any engine type other than ELECTRIC gets the combustion icon.
            if (vehicle.engineType == Vehicle.Engine.ELECTRIC) {
                fuel.setCompoundDrawablesWithIntrinsicBounds(fuelLevelElectricDrawable, null, null, null);
            } else {
                fuel.setCompoundDrawablesWithIntrinsicBounds(fuelLevelCombustionDrawable, null, null, null);
            }

            // Only a reservation with an expiration date shows the countdown. A reservation
            // without one falls through to the distance display.
            if (vehicle.reservation != null && vehicle.reservation.expirationDate != null) {
                numberPlate.setTextColor(orangeColor);
                timeDistance.setTextColor(orangeColor);
                durationIcon.setVisibility(VISIBLE);
                long reservationMillis = TimeUtils.getRemainingMillis(vehicle.reservation.expirationDate);
                // Integer division truncates to whole minutes. For example, 179999 ms remaining
                // gives 2 followed by the global_min string.
                String timeText = String.format(Locale.ENGLISH, "%d %s", reservationMillis / 1000L / 60L,
                        getContext().getString(R.string.global_min));
                timeDistance.setText(timeText);
            } else {
                // Colours and icon visibility are reset on every non-reserved update, so a view
                // that earlier showed a reservation loses its highlight.
                numberPlate.setTextColor(primaryTextColor);
                timeDistance.setTextColor(primaryTextColor);
                durationIcon.setVisibility(GONE);

                if (currentLocation != null) {
                    float distanceToVehicle = DistanceUtils.distanceBetween(currentLocation, vehicle.coordinates);
                    timeDistance.setText(DistanceUtils.formatDistance(getContext(), distanceToVehicle));
                } else {
                    // Clearing the text keeps a distance from an earlier update from staying on
                    // screen.
                    timeDistance.setText("");
                }
            }
            // The new texts can change the row's size, so layout is requested after every
            // rendering.
            requestLayout();
        }
    }
}
