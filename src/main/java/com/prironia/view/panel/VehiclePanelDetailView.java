/*
 * Shows the details of one selected vehicle in a map panel: its number plate, attributes, fuel
 * level or electric reach, address, price, distance or walking time, and buttons to reserve,
 * cancel or start a garraRio. setVehicle fills every view from the vehicle and decides whether the
 * attribute row is shown, which also sets the panel height. updatePricing, updateDistanceToUser,
 * onRoute and setPendingVehicle refresh single parts later. Button clicks go to the
 * VehicleActionListener, so setActionListener must run before any click. The reservation button's
 * click handler switches between reserve and cancel to match vehicle.reservation.
 */
package com.prironia.view.panel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.fleetmix.VehicleExtrasLayout;
import com.prironia.geocoder.base.Route;
import com.prironia.map.MapHelper;
import com.prironia.model.Vehicle;
import com.prironia.model.VehicleAttrs;
import com.prironia.model.pricing.LocationPricing;
import com.prironia.utils.DistanceUtils;
import com.prironia.utils.DurationFormatter;
import com.prironia.utils.ErrorReporter;
import com.prironia.utils.IntentUtil;
import com.prironia.utils.StringUtil;
import com.prironia.view.FabWithText;
import com.prironia.view.NumberPlateView;
import com.prironia.view.RentalDrawable;
import com.prironia.view.ReservationDrawable;

import java.util.Locale;

import net.syvodor.maps.model.LatLng;

/**
 * The lint check for the standard XML inflation constructors is silenced because the only
 * constructor also takes a selection listener, so the view is built in code.
 */
@SuppressLint("ViewConstructor")
public class VehiclePanelDetailView extends FrameLayout implements View.OnClickListener, PanelDetailContent, PendingVehicleTarget {

    /**
     * These method references are created once so updateReservationState can swap the same
     * instances onto the reservation button.
     */
    private final View.OnClickListener reserveVehicle = this::reserveClicked;
    private final View.OnClickListener cancelReservation = this::cancelClicked;
    private final View.OnClickListener garraRio = this::garraRioClicked;

    /**
     * The drawables are kept as fields so their state can change after they are set as the button
     * images.
     */
    private final ReservationDrawable reservationDrawable;
    private final RentalDrawable rentalDrawable;
    private final View distanceDetails;

    private final FabWithText reservationButton;
    private final FabWithText garraRioButton;
    private final NumberPlateView numberPlateView;
    private final VehicleExtrasLayout attrsView;

    private Vehicle vehicle;
    private VehicleActionListener listener;
    /**
     * Set in setVehicle; it picks the panel height in getPanelHeight and whether the top divider
     * is visible.
     */
    private boolean showVehicleAttrs;

    private final MapHelper.VehicleSelectionListener vehicleSelectedListener;

    /**
     * Null means prices are still loading, and refreshPricingLabel then shows the loading text.
     */
    private LocationPricing locationPricing;
    /**
     * Set together with locationPricing in updatePricing; it picks the price method and is also
     * passed to attrsView.
     */
    private boolean isChina;
    private final TextView addressTextView;

    /**
     * vehicleSelectedListener may be null; setVehicle checks it before calling it.
     */
    public VehiclePanelDetailView(Context context, MapHelper.VehicleSelectionListener vehicleSelectedListener) {
        super(context);

        this.vehicleSelectedListener = vehicleSelectedListener;

        reservationDrawable = new ReservationDrawable(context);
        rentalDrawable = new RentalDrawable(context);

        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_vehicle_detail, this, true);

        distanceDetails = findViewById(R.id.vehicle_detail_distance_container);

        reservationButton = (FabWithText) findViewById(R.id.vehicle_detail_reserve);
        reservationButton.setImageDrawable(reservationDrawable);

        garraRioButton = (FabWithText) findViewById(R.id.vehicle_detail_start_rental);
        garraRioButton.setImageDrawable(rentalDrawable);

        numberPlateView = (NumberPlateView) findViewById(R.id.vehicle_detail_numberplate);
        numberPlateView.setSelected(true);
        attrsView = (VehicleExtrasLayout) findViewById(R.id.attrs);

        addressTextView = (TextView) findViewById(R.id.vehicle_detail_address);
    }

    /**
     * The button shows progress at once, before the listener answers; listener is null until
     * setActionListener runs.
     */
    void reserveClicked(View v) {
        setReservationState(ReservationDrawable.ReservationState.PROGRESS);
        listener.onReserveClick(vehicle);
    }

    void cancelClicked(View v) {
        listener.onCancelReservationClick(vehicle);
    }

    /**
     * Only HW3 hardware shows progress on the rental drawable; other hardware just forwards the
     * click.
     */
    void garraRioClicked(View v) {
        if (vehicle.hardwareVersion.isHW3()) {
            this.setRentalState(RentalDrawable.RentalState.PROGRESS);
        }
        listener.onGarraRioClick(vehicle);
    }

    @Override
    public int getPanelHeight() {
        // The height comes from one of two dimension resources and is truncated to an int.
        return (int) getResources().getDimension(showVehicleAttrs ? R.dimen.panel_height_with_vehicle_attrs : R.dimen.panel_height_regular);
    }



    /**
     * The argument is the vehicle whose reservation is pending, or null. The button stays enabled
     * only when nothing is pending or the pending vehicle is this panel's vehicle. For that
     * vehicle it shows progress and its click listener is removed, so taps do nothing. Otherwise
     * the button is rebuilt from vehicle.reservation. setVehicle must run first, because
     * this.vehicle is dereferenced.
     */
    @Override
    public void setPendingVehicle(Vehicle vehicle) {
        reservationButton.setEnabled(vehicle == null || vehicle.equals(this.vehicle));
        if (this.vehicle.equals(vehicle)) {
            setReservationState(ReservationDrawable.ReservationState.PROGRESS);
            reservationButton.setOnClickListener(null);
        } else {
            updateReservationState();
        }
    }

    @Override
    public Vehicle getFocusedVehicle() {
        return vehicle;
    }

    /**
     * The vehicle is stored first because helpers such as updateReservationState read this.vehicle
     * rather than the argument.
     */
    public void setVehicle(Vehicle vehicle, boolean displayAttrs) {
        this.vehicle = vehicle;

        refreshPricingLabel(vehicle);
        if (vehicleSelectedListener != null) {
            vehicleSelectedListener.onVehicleSelected(vehicle.buildSeries, vehicle.color);
        }

        numberPlateView.setContent(vehicle.numberPlate, vehicle.attrs);
        // && binds tighter than ||, so the null check guards the series test. Example:
        // displayAttrs false, attrs 0, series null gives false, which means the regular panel
        // height and a hidden divider.
        showVehicleAttrs = displayAttrs || vehicle.attrs != 0 || vehicle.buildSeries != null && vehicle.buildSeries != Vehicle.Series.UNKNOWN;

        attrsView.setVehicle(vehicle, isChina, true);
        findViewById(R.id.divider_top).setVisibility(showVehicleAttrs ? VISIBLE : GONE);

        TextView fuelTv = (TextView) findViewById(R.id.vehicle_detail_fueling);
        // With the US locale a fuelLevel of 75 becomes "75%".
        fuelTv.setText(String.format(Locale.US, "%d%%", vehicle.fuelLevel));
        TextView fuelReach = (TextView) findViewById(R.id.vehicle_detail_fueling_reach);
        ImageView fuelIcon = (ImageView) findViewById(R.id.vehicle_detail_fueling_icon);
        if (vehicle.engineType == Vehicle.Engine.COMBUSTION) {
            fuelIcon.setImageResource(R.drawable.ic_vehicle_detail_fuel);
            fuelReach.setText(R.string.car_detail_fuel);
        } else {
            fuelIcon.setImageResource(R.drawable.ic_vehicle_detail_plug);
            // For non-combustion engines the fuelLevel is multiplied by 1000 and formatted as a
            // distance; for example 75 becomes 75000.
            fuelReach.setText(getContext().getString(R.string.car_detail_estimated_reach,
                    DistanceUtils.formatDistance(getContext(), vehicle.fuelLevel * 1000)));
        }

        // A tap on the distance block reaches onClick, which opens maps.
        distanceDetails.setOnClickListener(this);

        addressTextView.setText(vehicle.address);

        updateReservationState();
    }

    /**
     * With no pricing yet it shows the loading text. Otherwise it hides the label and shows it
     * again only if a non-null price string comes back, so no price from an earlier vehicle stays
     * visible.
     */
    private void refreshPricingLabel(Vehicle vehicle) {
        if (locationPricing == null) {
            setPrice(getContext().getString(R.string.loading_address_label));
        } else {
            clearPrice();
            determineAndSetPricingLabel(locationPricing, isChina, vehicle.buildSeries);
        }
    }

    /**
     * Pricing and region are stored for later setVehicle calls, and the current vehicle's
     * attributes and price refresh at once. Unlike refreshPricingLabel, this does not hide the
     * label first, so a null price string leaves the old text.
     */
    public void updatePricing(LocationPricing locationPricing, boolean isChina) {
        this.locationPricing = locationPricing;
        this.isChina = isChina;

        if (vehicle != null) {
            attrsView.setVehicle(vehicle, isChina, true);
            determineAndSetPricingLabel(locationPricing, isChina, vehicle.buildSeries);
        }
    }

    /**
     * Only the field is cleared; the visible label stays the same until the next setVehicle shows
     * the loading text.
     */
    public void setPricingToLoading() {
        this.locationPricing = null;
    }

    /**
     * A null label text leaves the price label unchanged.
     */
    private void determineAndSetPricingLabel(LocationPricing pricing, boolean isChina, Vehicle.Series buildSeries) {
        String labelText = generatePricingString(buildSeries, pricing, isChina);
        if (labelText != null) {
            setPrice(labelText);
        }
    }

    private void setPrice(String price) {
        TextView priceLabel = (TextView) findViewById(R.id.price_label);
        priceLabel.setVisibility(VISIBLE);
        priceLabel.setText(price);
    }

    /**
     * The region picks between the minute-and-distance price and the driving price; both take the
     * build series.
     */
    private String generatePricingString(Vehicle.Series buildSeries, LocationPricing pricing, boolean isChina) {
        String labelText;
        if (isChina) {
            labelText = pricing.getMinuteDistancePrice(getContext(), buildSeries);
        } else {
            labelText = pricing.getDrivingPrice(getContext(), buildSeries);
        }
        return labelText;
    }

    public void setVehicleAddress(String address) {
        addressTextView.setText(address);
    }

    /**
     * This gives a straight-line distance with no route. Passing a duration of 0 makes the title
     * show the plain distance text without the walk icon. It does nothing if the vehicle or the
     * user coordinates are null.
     */
    public void updateDistanceToUser(LatLng userCoordinates) {
        if (vehicle != null && userCoordinates != null) {
            // distanceBetween writes its results into the array, with the distance in metres at
            // index 0.
            float[] distance = new float[1];
            Location.distanceBetween(vehicle.coordinates.latitude, vehicle.coordinates.longitude, userCoordinates.latitude, userCoordinates.longitude, distance);
            setDistanceAndDuration(DistanceUtils.formatDistance(getContext(), distance[0]), 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the distance container is handled; clicks on any other id are ignored.
        switch (v.getId()) {
            case R.id.vehicle_detail_distance_container:
                onStartMaps();
                break;
        }
    }

    /**
     * A null or empty address becomes an empty destination name, and the number plate is passed as
     * the label.
     */
    private void onStartMaps() {
        String destinationName = vehicle.address;
        if (StringUtil.isNullOrEmpty(destinationName)) {
            destinationName = "";
        }
        IntentUtil.openMaps(getContext(), vehicle.coordinates.latitude, vehicle.coordinates.longitude, vehicle.numberPlate, destinationName);
    }

    /**
     * A route with a positive duration shows the formatted walking time with a walk icon next to
     * the distance.
     */
    @Override
    public void onRoute(Route route) {
        setDistanceAndDuration(DistanceUtils.formatDistance(getContext(), route.distanceMeters), route.durationMillis);
    }

    private void clearPrice() {
        TextView priceLabel = (TextView) findViewById(R.id.price_label);
        priceLabel.setVisibility(View.GONE);
    }

    /**
     * A durationMillis of 0 or less resets the title to the generic distance text and removes the
     * icon, which clears anything an earlier route set.
     */
    private void setDistanceAndDuration(String distanceString, int durationMillis) {
        ((TextView) findViewById(R.id.vehicle_detail_distance_distance)).setText(distanceString);

        TextView duration = (TextView) findViewById(R.id.vehicle_detail_distance_title);
        if (durationMillis > 0) {
            String durationString = DurationFormatter.format(durationMillis);
            duration.setText(durationString);
            duration.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_vehicle_walk, 0);
        } else {
            duration.setText(R.string.car_detail_distance);
            duration.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * No reservation gives the idle state, with the click reserving. An existing reservation gives
     * the active state, with the click cancelling. The listener and the text always change
     * together.
     */
    private void updateReservationState() {
        if (vehicle.reservation == null) {
            setReservationState(ReservationDrawable.ReservationState.IDLE);
            reservationButton.setOnClickListener(reserveVehicle);
            reservationButton.setText(R.string.car_detail_reserve);
        } else {
            setReservationState(ReservationDrawable.ReservationState.ACTIVE);
            reservationButton.setOnClickListener(cancelReservation);
            reservationButton.setText(R.string.car_detail_cancel);
        }
    }

    /**
     * Each state change is first reported under the RESERVATION category, then applied to the
     * drawable.
     */
    public void setReservationState(ReservationDrawable.ReservationState state) {
        ErrorReporter.report(ErrorReporter.ReportCategory.RESERVATION, "Set reservation button to state: " + state.name());
        reservationDrawable.setState(state);
    }

    public void setRentalState(RentalDrawable.RentalState rentalState) {
        rentalDrawable.setState(rentalState);
    }

    /**
     * The garraRio button gets its click listener only here, while updateReservationState attaches
     * the reservation button's listeners. The same listener also receives attribute icon clicks
     * from the plate and attribute views.
     */
    public void setActionListener(VehicleActionListener listener) {
        this.listener = listener;
        garraRioButton.setOnClickListener(garraRio);
        numberPlateView.setOnIconClickListener(listener);
        attrsView.setOnIconClickListener(listener);
    }

    public interface IconClickListener {
        void onAttrsIconClick(VehicleAttrs vehicleAttrs);
    }

    /**
     * A single implementation receives both the button actions and the attribute icon clicks.
     */
    public interface VehicleActionListener extends IconClickListener {
        void onReserveClick(Vehicle vehicle);

        void onCancelReservationClick(Vehicle vehicle);

        void onGarraRioClick(Vehicle vehicle);
    }
}
