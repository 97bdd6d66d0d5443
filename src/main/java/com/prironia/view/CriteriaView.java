/*
 * Inflates a single row that pairs an icon with a message for one failed vehicle check.
 * setCriterion maps each SyveFenCriteria value to a string and a drawable and tags the root view
 * with the value. setHowToListener routes clicks on the whole row to a listener and shows the info
 * view only while one is set.
 */
package com.prironia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.cow.rental.SyveFenCriteria;

/**
 * View to show a simple criteria that failed during bringback checks
 */
public class CriteriaView extends RelativeLayout {

    /**
     * Child views found after inflation; the layout must contain these three ids.
     */
    private final ImageView icon;
    private final TextView text;
    private final View infoView;

    public CriteriaView(Context context) {
        super(context);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Attaching to this view makes the inflated layout its children, so the findViewById calls
        // below can find them.
        layoutInflater.inflate(R.layout.view_criteria, this, true);
        // Gives the row full width and content height until a parent replaces these params.
        this.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        icon = findViewById(R.id.view_criteria_icon);
        text = findViewById(R.id.view_criteria_text);
        infoView = findViewById(R.id.view_criteria_info);
    }

    /**
     * Sets the criterion that is displayed.
     *
     * @param criterion the {@link SyveFenCriteria} that should be displayed
     */
    public void setCriterion(SyveFenCriteria criterion) {
        // The fuel-card icon and text are the defaults. PARKING_CARD sets only its text, so it
        // shows the fuel-card icon.
        int iconRes = R.drawable.ic_fuel_card;
        int textRes = R.string.vehicle_fuel_card_not_stored;

        // A null criterion throws NullPointerException here, since switching on an enum calls
        // ordinal().
        switch (criterion) {
            // Left and right doors, windows and their rear variants share the door and window
            // icons and differ only in text.
            case DOOR_LEFT:
                textRes = R.string.vehicle_left_door_open;
                iconRes = R.drawable.ic_door;
                break;
            case DOOR_RIGHT:
                textRes = R.string.vehicle_right_door_open;
                iconRes = R.drawable.ic_door;
                break;
            case FUEL_CARD:
                textRes = R.string.vehicle_fuel_card_not_stored;
                iconRes = R.drawable.ic_fuel_card;
                break;
            case IGNITION:
                textRes = R.string.vehicle_ignition_on;
                iconRes = R.drawable.ic_ignition;
                break;
            case KEY:
                textRes = R.string.vehicle_key_not_stored;
                iconRes = R.drawable.ic_key;
                break;
            case TRUNK:
                textRes = R.string.vehicle_trunk_open;
                iconRes = R.drawable.ic_trunk;
                break;
            case HANDBRAKE:
                textRes = R.string.vehicle_brake_locked;
                iconRes = R.drawable.ic_parking_brake;
                break;
            case LIGHTS:
                textRes = R.string.vehicle_light_on;
                iconRes = R.drawable.ic_flash_24;
                break;
            case WINDOW_LEFT:
                textRes = R.string.vehicle_left_window_open;
                iconRes = R.drawable.ic_window;
                break;
            case WINDOW_RIGHT:
                textRes = R.string.vehicle_right_window_open;
                iconRes = R.drawable.ic_window;
                break;
            case REAR_DOOR_LEFT:
                textRes = R.string.vehicle_left_rear_door_open;
                iconRes = R.drawable.ic_door;
                break;
            case REAR_DOOR_RIGHT:
                textRes = R.string.vehicle_right_rear_door_open;
                iconRes = R.drawable.ic_door;
                break;
            case REAR_WINDOW_LEFT:
                textRes = R.string.vehicle_rear_left_window_open;
                iconRes = R.drawable.ic_window;
                break;
            case REAR_WINDOW_RIGHT:
                textRes = R.string.vehicle_rear_right_window_open;
                iconRes = R.drawable.ic_window;
                break;
            case BUSINESSAREA:
                textRes = R.string.vehicle_not_in_area;
                iconRes = R.drawable.ic_businessarea;
                break;
            case PARKING_CARD:
                textRes = R.string.vehicle_parking_card;
                break;
            case SUNROOF:
                textRes = R.string.sunroof_open;
                iconRes = R.drawable.ic_sun_rooftop;
                break;
            case DRIVING:
                textRes = R.string.vehicle_driving;
                iconRes = R.drawable.ic_stop;
                break;
            case CONVERTIBLE_ROOF:
                textRes = R.string.convertible_top_open;
                iconRes = R.drawable.ic_convertible;
                break;
            case REAR_WINDOW:
                textRes = R.string.rear_window_open;
                iconRes = R.drawable.ic_rear_window;
                break;
            // Any value not listed above is rejected rather than shown with the default text.
            default:
                throw new IllegalArgumentException("Unsupported criterion: " + criterion);
        }

        icon.setImageResource(iconRes);
        text.setText(textRes);

        // The tag goes on the root of the hierarchy, which is this view itself while it has no
        // parent, so callers can read the criterion from it.
        getRootView().setTag(criterion);
    }

    /**
     * Sets an {@link OnClickListener} that is called when user clicks the information button.
     *
     * @param howToListener the listener to add
     */
    public void setHowToListener(View.OnClickListener howToListener) {

        // Clicks anywhere on the row reach the listener, not only clicks on the info view.
        super.setOnClickListener(howToListener);
        // GONE rather than INVISIBLE, so the row gives up the info view's space when there is no
        // how-to.
        infoView.setVisibility(howToListener == null ? View.GONE : View.VISIBLE);
    }
}
