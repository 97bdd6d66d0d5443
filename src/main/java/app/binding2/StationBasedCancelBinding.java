/*
 * Gives typed access to the views of the station_based_cancel layout, whose root is a ScrollView.
 * inflate inflates the layout, optionally adds it to a parent, and passes the root to bind. bind
 * looks up seven required children by ID and builds the binding only if all are present; otherwise
 * it throws a NullPointerException naming the first missing ID. There is no one-argument inflate,
 * so callers always pass a parent, which may be null only when attachToParent is false.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import feature.stationBasedRental.R;
import feature.altavan.PriviVanInfoCardView;
import feature.altavan.datedetails.StationBookedDateDetailsView;
import feature.altavan.stationinfocard.StationDetailsCardComponentView;
import feature.altavan.tordavan.cancelation.ui.StationBasedBookingCancelView;
import feature.altavan.vehicledetails.ValvaTroView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StationBasedCancelBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the inflated root itself, not a looked-up child.
     */
    @NonNull
    private final ScrollView root;

    @NonNull
    public final StationBasedBookingCancelView cancelView;

    /**
     * Two fields share the PriviVanInfoCardView type but are found under separate IDs,
     * cancel_booking_info and extra_booking_info, so they are distinct cards.
     */
    @NonNull
    public final PriviVanInfoCardView bookingInfo;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final PriviVanInfoCardView extraBookingInfo;

    @NonNull
    public final StationBookedDateDetailsView dateDetails;

    @NonNull
    public final StationDetailsCardComponentView detailsCard;

    @NonNull
    public final ValvaTroView vehicleDetails;

    /**
     * Private; only bind calls it, after every child has been found.
     */
    private StationBasedCancelBinding(@NonNull ScrollView root,
            @NonNull StationBasedBookingCancelView cancelView,
            @NonNull PriviVanInfoCardView bookingInfo, @NonNull LinearLayout content,
            @NonNull PriviVanInfoCardView extraBookingInfo,
            @NonNull StationBookedDateDetailsView dateDetails,
            @NonNull StationDetailsCardComponentView detailsCard,
            @NonNull ValvaTroView vehicleDetails) {
        this.root = root;
        this.cancelView = cancelView;
        this.bookingInfo = bookingInfo;
        this.content = content;
        this.extraBookingInfo = extraBookingInfo;
        this.dateDetails = dateDetails;
        this.detailsCard = detailsCard;
        this.vehicleDetails = vehicleDetails;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static StationBasedCancelBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root rather than parent; parent
        // still supplies the layout params.
        View root = inflater.inflate(R.layout.station_based_cancel, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; the root goes after parent's existing children.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StationBasedCancelBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out to the error below.
        int id;
        // Each step stores its ID in id before searching, so after a break id names the failed
        // lookup and later IDs are never searched.
        missingId: {
            id = R.id.cancel_view;
            StationBasedBookingCancelView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.cancel_booking_info;
            PriviVanInfoCardView bookingInfo = ViewBindings.findChildViewById(rootView, id);
            if (bookingInfo == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.extra_booking_info;
            // A missing extra_booking_info fails the whole bind just like the first card; no child
            // is optional here.
            PriviVanInfoCardView extraBookingInfo = ViewBindings.findChildViewById(rootView, id);
            if (extraBookingInfo == null) {
                break missingId;
            }

            id = R.id.date_details;
            StationBookedDateDetailsView dateDetails = ViewBindings.findChildViewById(rootView, id);
            if (dateDetails == null) {
                break missingId;
            }

            id = R.id.details_card;
            StationDetailsCardComponentView detailsCard = ViewBindings.findChildViewById(rootView, id);
            if (detailsCard == null) {
                break missingId;
            }

            id = R.id.vehicle_details;
            ValvaTroView vehicleDetails = ViewBindings.findChildViewById(rootView, id);
            if (vehicleDetails == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ScrollView; any other root type throws
            // ClassCastException.
            return new StationBasedCancelBinding((ScrollView) rootView, cancelView, bookingInfo,
                    content, extraBookingInfo, dateDetails, detailsCard, vehicleDetails);
        }
        // The message carries the resource name of the failed ID; for example, a missing
        // LinearLayout yields the name of R.id.content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
