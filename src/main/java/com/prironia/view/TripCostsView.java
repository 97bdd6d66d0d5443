/*
 * Shows the cost breakdown of a rental as three rows, for driving time, parking time and distance,
 * plus a line naming the invoice recipient. setRental fills the rows from the rental's payment
 * details and hides any row that has no detail. updateLocationPricing then appends a unit price to
 * each row that is still visible, so it only has an effect after setRental has run.
 */
package com.prironia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.model.Vehicle;
import com.prironia.model.pricing.LocationPricing;
import com.prironia.model.rentals.PaymentDetail;
import com.prironia.model.rentals.Rental;

import java.util.Currency;
import java.util.Locale;

public class TripCostsView extends LinearLayout {

    // --- FIELDS --- //

    private MasterDetailTextView driveAmountTextView;
    private MasterDetailTextView parkAmountTextView;
    private MasterDetailTextView overmileageTextView;
    private TextView paymentProfile;

    // --- METHODS --- //

    public TripCostsView(Context context) {
        super(context);
        initView(context);
    }

    public TripCostsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TripCostsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_trip_costs, this, true);

        driveAmountTextView = (MasterDetailTextView) findViewById(R.id.view_trip_costs_driving_time);
        parkAmountTextView = (MasterDetailTextView) findViewById(R.id.view_trip_costs_parking_time);
        overmileageTextView = (MasterDetailTextView) findViewById(R.id.view_trip_costs_over_mileage);
        paymentProfile = (TextView) findViewById(R.id.payment_profile_name);
    }

    public void setRental(Rental rental) {
        // The recipient line is filled in and shown only when the rental has both a payment
        // profile and a currency. Otherwise it keeps whatever visibility the layout gives it.
        if (!(rental.paymentProfile == null || rental.currency == null)) {
            String profileName = getResources()
                    .getString(R.string.recent_rentals_invoice_recipient, rental.paymentProfile);
            paymentProfile.setText(profileName);
            paymentProfile.setVisibility(VISIBLE);
        }

        // When cost details are not shown, the three rows keep their layout state and only the
        // recipient line loses its padding.
        if (rental.shouldShowCostDetails()) {
            Currency currency = rental.paymentDetails.currency;
            setDriveDetail(rental.paymentDetails.drive, currency);
            setParkDetail(rental.paymentDetails.park, currency);
            setOvermillageDetail(rental.paymentDetails.overmileage, currency);
        } else {
            paymentProfile.setPadding(0, 0, 0, 0);
        }
    }

    private void setDriveDetail(PaymentDetail driveDetail, Currency currency) {
        setDetailView(driveAmountTextView, driveDetail, R.string.recent_rental_driving_time, currency,
                R.string.global_min);
    }

    private void setParkDetail(PaymentDetail parkDetail, Currency currency) {
        setDetailView(parkAmountTextView, parkDetail, R.string.recent_rental_parking_time, currency, R.string
                .global_min);
    }

    private void setOvermillageDetail(PaymentDetail overMileageDetail, Currency currency) {
        setDetailView(overmileageTextView, overMileageDetail, R.string.recent_rental_distance, currency, R
                .string.global_km);
    }

    /**
     * titleResId is the row's title and distanceResId is the unit appended after the amount, such
     * as minutes or kilometres.
     */
    private void setDetailView(MasterDetailTextView detailView, PaymentDetail paymentDetail, int titleResId,
                               Currency currency, int distanceResId) {
        // A null detail hides its row, and updatePrice later skips that row because it is not
        // visible.
        if (paymentDetail == null) {
            detailView.setVisibility(GONE);
        } else {
            detailView.setVisibility(VISIBLE);
            detailView.setVisibility(VISIBLE);
            // For example, an amount of 12 with the minutes unit gives "12 " followed by the unit
            // text. Locale.US keeps the digits in Western form whatever the device locale is.
            String primary = String.format(Locale.US, "%d %s", paymentDetail.amount, this.getContext()
                    .getString(distanceResId));
            String currencyUnitString = getResources().getString(titleResId);
            // The cost is turned into the amount for the given currency and region, then into a
            // string.
            String secondary = String.valueOf(paymentDetail.cost.getAmountPerRegion(getContext(), currency));
            // The last two arguments are null and 0. TripInfoView uses these positions for the
            // small secondary text and the icon.
            detailView.setData(primary, currencyUnitString, secondary, null, 0);
        }
    }

    public void updateLocationPricing(LocationPricing pricing, Vehicle.Series series){
        String driveCostString = pricing.getDrivingPrice(getContext(), series);
        updatePrice(driveAmountTextView, R.string.recent_rental_driving_time, driveCostString);

        String driveParkingString = pricing.getParkingPrice(getContext(), series);
        updatePrice(parkAmountTextView, R.string.recent_rental_parking_time, driveParkingString);

        String overMileageString = pricing.getDistancePrice(getContext(), series);
        updatePrice(overmileageTextView, R.string.recent_rental_distance, overMileageString);
    }

    private void updatePrice(MasterDetailTextView masterDetailTextView, int titleTextResId, String driveCostString){
        // A row hidden by setRental is left alone.
        if (masterDetailTextView.getVisibility() == VISIBLE) {
            String driveDetail = getResources().getString(titleTextResId);
            // Produces "<title> (<price>)", for example the driving title followed by the unit
            // price in brackets.
            masterDetailTextView.updateSecondaryText(String.format("%s (%s)", driveDetail, driveCostString));
        }
    }

}
