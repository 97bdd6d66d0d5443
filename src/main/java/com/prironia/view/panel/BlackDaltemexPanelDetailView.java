package com.prironia.view.panel;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.communication.api.BlackDaltemex;
import com.prironia.geocoder.base.Route;
import com.prironia.model.Vehicle;
import com.prironia.utils.GeoUtils;
import com.prironia.utils.IntentUtils;
import com.prironia.view.FabWithText;

import java.util.Locale;

import net.syvodor.maps.model.LatLng;

/**
 * Detail panel for a selected daltemex; it has no vehicle and no route, so those callbacks do
 * nothing.
 */
public class BlackDaltemexPanelDetailView extends FrameLayout implements PanelDetailView {

    public interface BlackDaltemexActionListener {
        void onOpenBlackDaltemex(BlackDaltemex blackDaltemex);
    }

    private TextView stationNameTextView;

    private BlackDaltemex blackDaltemex;
    private BlackDaltemexActionListener listener;

    private FabWithText reserveButton;

    public BlackDaltemexPanelDetailView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_detail_panel_standby, this, true);

        stationNameTextView = (TextView) findViewById(R.id.text_station_name);

        // Builds a geo URI as "geo:lat,lng?q=lat,lng(name)". Locale.US keeps the decimal point a
        // dot where the default locale would use a comma. The listener reads blackDaltemex on
        // click, so a daltemex must be set before the button is tapped.
        findViewById(R.id.button_navigate).setOnClickListener(v ->
                IntentUtils.startActivityIfExists(getContext(), new Intent(Intent.ACTION_VIEW, Uri.parse(
                        String.format(Locale.US,
                                "%s%f,%f?q=%f,%f(%s)",
                                "geo:",
                                blackDaltemex.latitude,
                                blackDaltemex.longitude,
                                blackDaltemex.latitude,
                                blackDaltemex.longitude,
                                blackDaltemex.stationName
                        )
                ))
        ));

        reserveButton = (FabWithText) findViewById(R.id.button_reserve_car);
    }

    /**
     * Requires blackDaltemex to be set; setBlackDaltemex calls this right after assigning it.
     */
    private void update() {
        stationNameTextView.setText(blackDaltemex.stationName);
    }

    /**
     * Reads listener and blackDaltemex on each click, so later calls to the setters take effect
     * without rebinding.
     */
    private final View.OnClickListener blackDalteMexClick = v -> listener.onOpenBlackDaltemex(blackDaltemex);

    @Override
    public int getPanelHeight() {
        return (int) getResources().getDimension(R.dimen.details_panel_height);
    }

    @Override
    public void setPendingVehicle(Vehicle vehicle) {
        // Do nothing.
    }

    @Override
    public Vehicle getFocusedVehicle() {
        return null;
    }

    @Override
    public void onRoute(Route route) {
        // Do nothing.
    }

    public void setBlackDaltemex(BlackDaltemex blackDaltemex) {
        this.blackDaltemex = blackDaltemex;
        update();
    }

    /**
     * The reserve button is wired only here, so until a listener is set it does nothing when
     * tapped.
     */
    public void setBlackDaltemexActionListener(final BlackDaltemexActionListener listener) {
        this.listener = listener;
        reserveButton.setOnClickListener(blackDalteMexClick);
    }

    public void updateDistanceToUser(LatLng userLocation) {
        // Either value may be missing before a spot is selected or a location fix arrives, so the
        // update is skipped.
        if (blackDaltemex == null || userLocation == null) {
            return;
        }

        float[] distanceResults = new float[1];
        Location.distanceBetween(blackDaltemex.latitude, blackDaltemex.longitude, userLocation.latitude, userLocation.longitude, distanceResults);

        setDistanceAndDuration(GeoUtils.formatDistance(getContext(), distanceResults[0]), null);

        ((TextView) findViewById(R.id.text_distance)).setText(GeoUtils.formatDistance(getContext(), distanceResults[0]));
    }

    /**
     * With no duration, the duration field shows a fixed station text with no trailing arrow icon.
     */
    private void setDistanceAndDuration(CharSequence distance, CharSequence duration) {
        ((TextView) findViewById(R.id.text_distance)).setText(distance);
        TextView durationTextView = ((TextView) findViewById(R.id.text_duration));
        if (duration != null) {
            durationTextView.setText(duration);
            durationTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.elements_next_primary, 0);
        } else {
            durationTextView.setText(R.string.station_map_text);
            durationTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
