/*
 * Shows where a trip started and ended, each as a row holding a two-part address, a date and a
 * time. setTrip sends both points of the trip through the same formatting path, and each uses its
 * own icon.
 */
package com.prironia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.prironia.R;
import com.prironia.model.rentals.RentalPoint;
import com.prironia.model.rentals.Trip;
import com.prironia.utils.TimeFormatter;

public class TripInfoView extends LinearLayout {

    // --- FIELDS --- //

    private MasterDetailTextView startTextView;
    private MasterDetailTextView endTextView;

    // --- METHODS --- //

    private static String[] twoLineAddress(String address) {
        // Splits on every comma. Callers use only the first two pieces, so for "A, B, C" the
        // result shows "A" and " B", and "C" is dropped.
        return address.split(",");
    }

    public TripInfoView(Context context) {
        this(context, null);
    }

    public TripInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TripInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_trip_info, this, true);
        startTextView = (MasterDetailTextView) findViewById(R.id.view_trip_info_origin);
        endTextView = (MasterDetailTextView) findViewById(R.id.view_trip_info_destination);
    }

    public void setTrip(Trip trip) {
        updateView(startTextView, trip.start, R.drawable.ic_trip);
        updateView(endTextView, trip.end, R.drawable.ic_trip_info_destination);
    }

    private void updateView(MasterDetailTextView textView, RentalPoint rentalPoint, int imageRes) {
        String[] addressArray;
        if (rentalPoint.address != null) {
            addressArray = twoLineAddress(rentalPoint.address);
        } else {
            // A missing address becomes two empty strings, so both address lines end up blank.
            addressArray = new String[] {"",""};
        }
        // The length checks cover addresses with no comma, which give a single piece and leave the
        // small line empty. Trimming removes the space that follows each comma.
        String primary = (addressArray.length > 0) ? addressArray[0].trim() : "";
        String primarySmall = (addressArray.length > 1) ? addressArray[1].trim() : "";
        // The date and the time both come from the same timestamp of the rental point.
        String secondary = TimeFormatter.formatDate(this.getContext(), rentalPoint.time);
        String secondarySmall = TimeFormatter.formatTime(this.getContext(), rentalPoint.time);
        textView.setData(primary, primarySmall, secondary, secondarySmall, imageRes);
    }

}
