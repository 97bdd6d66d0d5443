/*
 * Holds typed references to the views of the station_based_rental layout so callers can reach them
 * without doing their own lookups. The inflate methods inflate that layout and hand its root to
 * bind. bind finds each of the nine required children by ID and builds the binding through the
 * private constructor only when all of them are found. If one is missing, bind throws a
 * NullPointerException naming that ID. Every field is final and set once, so a binding keeps
 * pointing at the view tree it was bound to.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import feature.stationBasedRental.R;
import feature.altavan.FuelInfoCardView;
import feature.altavan.PriviVanInfoCardView;
import feature.altavan.datedetails.StationBookedDateDetailsView;
import feature.altavan.stationinfocard.StationDetailsCardComponentView;
import feature.altavan.tripsummary.StationBookedRentalSummaryView;
import feature.altavan.vehicledetails.ValvaTroView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AltaVanBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ValvaTroView vehicleDetails;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FuelInfoCardView fuelInfo;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final PriviVanInfoCardView bookingInfo;

    @NonNull
    public final StationBookedDateDetailsView dateDetails;

    @NonNull
    public final StationDetailsCardComponentView detailsCard;

    @NonNull
    public final StationBookedRentalSummaryView rentalSummary;

    /**
     * Private, so instances come only from bind, which checks every child for null before calling
     * it.
     */
    private AltaVanBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBar,
            @NonNull ValvaTroView vehicleDetails,
            @NonNull TextView titleText, @NonNull FuelInfoCardView fuelInfo,
            @NonNull LinearLayout contentLayout, @NonNull PriviVanInfoCardView bookingInfo,
            @NonNull StationBookedDateDetailsView dateDetails,
            @NonNull StationDetailsCardComponentView detailsCard,
            @NonNull StationBookedRentalSummaryView rentalSummary) {
        this.root = root;
        this.appBar = appBar;
        this.vehicleDetails = vehicleDetails;
        this.titleText = titleText;
        this.fuelInfo = fuelInfo;
        this.contentLayout = contentLayout;
        this.bookingInfo = bookingInfo;
        this.dateDetails = dateDetails;
        this.detailsCard = detailsCard;
        this.rentalSummary = rentalSummary;
    }

    /**
     * Returns the same view that bind received, so the layout's root must be a ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AltaVanBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes are not turned into layout params and
        // the view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AltaVanBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand below. Passing parent still lets
        // the inflater build layout params for the root, and inflate then returns the layout's own
        // root rather than parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.station_based_rental, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent. The root is added as the last child
            // of parent.
            parent.addView(root);
        }
        // bind runs the same lookups whether or not the root was attached.
        return bind(root);
    }

    @NonNull
    public static AltaVanBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out to the error below.
        int id;
        // id is overwritten before each lookup, so after a break it still holds the ID that
        // failed. Checks run in the order written, so if both fuel_info and rental_summary are
        // missing, only fuel_info is reported.
        missingId: {
            id = R.id.app_bar;
            // findChildViewById gives null when no view below rootView has this ID. A view with
            // this ID but of another class fails the generic cast here with a ClassCastException
            // instead of reaching the error below.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.booked_vehicle_details;
            ValvaTroView vehicleDetails = ViewBindings.findChildViewById(rootView, id);
            if (vehicleDetails == null) {
                break missingId;
            }

            id = R.id.header_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.fuel_info;
            FuelInfoCardView fuelInfo = ViewBindings.findChildViewById(rootView, id);
            if (fuelInfo == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.booking_info;
            PriviVanInfoCardView bookingInfo = ViewBindings.findChildViewById(rootView, id);
            if (bookingInfo == null) {
                break missingId;
            }

            id = R.id.date_details;
            StationBookedDateDetailsView dateDetails = ViewBindings.findChildViewById(rootView, id);
            if (dateDetails == null) {
                break missingId;
            }

            id = R.id.station_details_card;
            StationDetailsCardComponentView detailsCard = ViewBindings.findChildViewById(rootView, id);
            if (detailsCard == null) {
                break missingId;
            }

            id = R.id.rental_summary;
            StationBookedRentalSummaryView rentalSummary = ViewBindings.findChildViewById(rootView, id);
            if (rentalSummary == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new AltaVanBinding((ConstraintLayout) rootView, appBar,
                    vehicleDetails, titleText, fuelInfo, contentLayout, bookingInfo, dateDetails,
                    detailsCard, rentalSummary);
        }
        // getResourceName turns the numeric ID into its package-qualified resource name, so the
        // message shows an entry such as id/fuel_info instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is returned for a partial tree; callers that want to survive a missing view
        // must catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
