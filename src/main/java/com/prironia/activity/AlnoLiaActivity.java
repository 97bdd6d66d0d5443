/*
 * Shows the details of one finished rental passed in the intent extra under TRIP. onCreate sets up
 * the toolbar with an up button and reads the Serializable Trip. It then fills the info, costs and
 * gains sections, the disclaimer and the total amount from that trip. The costs and gains sections
 * are hidden when the trip has none of the amounts they display.
 */
package com.prironia.activity;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import com.prironia.R;
import com.prironia.model.Trip;
import com.prironia.view.CtgTextView;
import com.prironia.view.TripCostsView;
import com.prironia.view.TripGainsView;
import com.prironia.view.TripInfoView;

public class AlnoLiaActivity extends BaseActivity {

    public static final String TRIP = "com.prironia.activity.TripActivity.TRIP";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_trips_details);
        setTitle(R.string.recent_rental_detail_title);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extra is read with the TRIP key, so any caller must store the Trip under exactly
        // that string.
        Trip trip = (Trip) getIntent().getSerializableExtra(TRIP);

        // Every setup method below dereferences the trip, so a missing extra fails here with a
        // clear message instead of a later NullPointerException.
        if(trip == null){
            throw new RuntimeException("This activity needs an extra trip to be started");
        }

        setupInfoView(trip);
        setupCostsView(trip);
        setupGainsView(trip);
        setupDisclaimerView();
        setupTotalAmount(trip);
    }

    private void setupTotalAmount(Trip trip) {
        CtgTextView totalAmountTextView = (CtgTextView) findViewById(R.id.activity_trip_details_total_amount);
        // The total is shown as the amount's own toString output, with no formatting applied in
        // this class.
        totalAmountTextView.setText(trip.usageAmount().toString());
    }

    private void setupDisclaimerView() {
        CtgTextView textView = (CtgTextView) findViewById(R.id.trip_disclaimer);
        String disclaimerString;
        // The choice depends on a static Trip flag rather than on this trip, so every trip shows
        // the same gross or net disclaimer text at a given time.
        if (Trip.showGrossAmount()) {
            disclaimerString = getString(R.string.recent_rentals_disclaimer_gross);
        } else {
            disclaimerString = getString(R.string.recent_rentals_disclaimer_net);
        }
        textView.setText(disclaimerString);
    }

    private void setupGainsView(Trip trip) {
        TripGainsView gainsView = (TripGainsView) findViewById(R.id.trip_gain_view);
        // The section is hidden only when both free minutes and goodwill are absent; if either one
        // is present, the item is built with both amounts plus the trip's discounts.
        if (!trip.hasFreeMinutes() && !trip.hasGoodwillAmount()) {
            gainsView.setVisibility(View.GONE);
        } else {
            gainsView.setVisibility(View.VISIBLE);
            gainsView.set(new Trip.GainsItem(trip.freeMinutesAmountTotal(), trip.goodwillAmount(), trip.discounts));
        }
    }

    private void setupCostsView(Trip trip) {
        TripCostsView costsView = (TripCostsView) findViewById(R.id.trip_cost_view);
        // The view stays visible if any one of drive, park or extra distance applies; a
        // parking-only trip still passes all six values, including the drive amount and duration.
        if (!trip.hasDriveAmount() && !trip.hasParkAmount() && !trip.hasMoreKm()) {
            costsView.setVisibility(View.GONE);
        } else {
            costsView.setVisibility(View.VISIBLE);
            costsView.set(new Trip.CostsItem(trip.driveAmount(), trip.driveDurationInMinutes, trip.parkAmount(),
                            trip.parkDurationInMinutes, trip.costDistanceAmount(), trip.costDistance));
        }
    }

    /**
     * Unlike costs and gains, the info section is always shown, with start and end address and
     * time.
     */
    private void setupInfoView(Trip trip) {
        TripInfoView infoView = (TripInfoView) findViewById(R.id.trip_info_view);
        infoView.set(new Trip.TripInfoItem(trip.usageStartAddress, trip.usageStartTime, trip.usageEndAddress,
                        trip.usageEndTime));
    }
}
