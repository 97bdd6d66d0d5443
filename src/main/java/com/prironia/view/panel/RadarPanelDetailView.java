/*
 * Radar detail panel that shows a radar's start time and address, plus a seek bar for its radius
 * restored from shared preferences. User actions leave the view through RxJava PublishSubjects:
 * raw radius while dragging, radius rounded down to 50-metre steps on release, and delete, create
 * and date-time clicks. setRadar turns the button into a save action for a local radar or a cancel
 * action otherwise. It also moves the bar to the radar's radius unless the radar is being edited.
 * The subjects are hot, so subscribers see only events emitted after they subscribe.
 */
package com.prironia.view.panel;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.model.Radar;
import com.prironia.storage.SharedPreferenceWrapper;
import com.prironia.utils.DistanceUtils;
import com.prironia.utils.TimeFormatter;
import com.prironia.view.FabWithText;

import net.syvodor.maps.model.LatLng;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RadarPanelDetailView extends FrameLayout implements PanelDetailContent {
    /**
     * Radius step used for rounding: 237 m becomes 200 m.
     */
    private static final float RADIUS_STEP_METERS = 50;

    /**
     * Emits the rounded radius once, when a drag ends.
     */
    private final PublishSubject<Integer> selectedRadiusSubject = PublishSubject.create();
    /**
     * Emits every unrounded value while the user drags.
     */
    private final PublishSubject<Integer> changingRadiusSubject = PublishSubject.create();
	/**
	 * The Void subjects carry only the event, emitting null.
	 */
	private final PublishSubject<Void> deleted = PublishSubject.create();
	private final PublishSubject<Void> created = PublishSubject.create();
	private final PublishSubject<Void> dateTimeSelected = PublishSubject.create();

	/**
	 * Created once as method references, so setRadar reassigns the same listener instances on each
	 * call.
	 */
	private final OnClickListener deleteListener = this::onDeleteClick;
	private final OnClickListener createListener = this::onCreateClick;
   	private final OnClickListener dateTimeSelectListener = this::onDateTimeSelectClick;

    private final TextView timerText;
    private final View timeSelectionView;
	private final TextView detailAddress;
	private final FabWithText fab;
	private final DiscreteSeekBar seekBar;

	private LatLng lastLocation;
    private int lastObservedRadius;

    public RadarPanelDetailView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_radar_detail, this, true);
        timerText = (TextView) findViewById(R.id.radar_detail_timer);
		timeSelectionView = findViewById(R.id.radar_time_selection);
        detailAddress = (TextView) findViewById(R.id.address);
		fab = (FabWithText) findViewById(R.id.radar_save_button);
        seekBar = (DiscreteSeekBar) findViewById(R.id.seekBar);

        // The stored radius is kept only if it lies within the bar's min and max; otherwise the
        // resource default is used.
        final int lastRadius = new SharedPreferenceWrapper(context).getInt("LAST_RADAR_RADIUS",
                getResources().getInteger(R.integer.radar_radius_default_meters));
        seekBar.setProgress(lastRadius < seekBar.getMin() || lastRadius > seekBar.getMax() ?
                getResources().getInteger(R.integer.radar_radius_default_meters) : lastRadius);

        // Progress stays unrounded, but the bubble label shows the rounded distance, so it matches
        // what is emitted on release.
        seekBar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
            @Override
            public int transform(int value) {
                return value;
            }

            @Override
            public String transformToString(int value) {
                return DistanceUtils.formatDistance(getContext(), roundRadarRadius(value));
            }

            @Override
            public boolean useStringTransform() {
                return true;
            }
        });

        seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Programmatic setProgress calls, such as those in setRadar, are not reported.
                if (fromUser) {
                    lastObservedRadius = value;
                    changingRadiusSubject.onNext(value);
                }
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // Emits the bar's current value, also when it was touched without moving.
                onRadiusChanged(seekBar.getProgress());
            }
        });
    }

	void onDeleteClick(final View v) {
		deleted.onNext(null);
	}

	void onCreateClick(final View v) {
		created.onNext(null);
	}

	void onDateTimeSelectClick(View v) {
		dateTimeSelected.onNext(null);
	}

    private int roundRadarRadius(int radiusMeters) {
        //Round down
        return (int)(Math.floor(radiusMeters / RADIUS_STEP_METERS) * RADIUS_STEP_METERS);
    }

    private void onRadiusChanged(final int radiusMeters) {
        final int roundedDownRadius = roundRadarRadius(radiusMeters);
        selectedRadiusSubject.onNext(roundedDownRadius);
    }

	@Override
	public int getPanelHeight() {
		return (int) getResources().getDimension(R.dimen.panel_height_regular);
	}

	public void setRadar(Radar radar) {
		final LatLng currentLocation = radar.coordinates;
		// The current location goes first, so the null initial lastLocation is safe;
		// radar.coordinates must not be null.
		if (!currentLocation.equals(lastLocation)) {
			lastLocation = currentLocation;
		}

		timeSelectionView.setOnClickListener(dateTimeSelectListener);

		// A local radar gets the save action, which emits on created; any other radar gets cancel,
		// which emits on deleted.
		if (radar.local) {
			fab.setOnClickListener(createListener);
			fab.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_radar_white));
			fab.setText(R.string.global_save);
		} else {
			fab.setOnClickListener(deleteListener);
			fab.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_radar_cancel));
			fab.setText(R.string.car_detail_cancel);
		}

		final String formatTimestamp = TimeFormatter.format(getContext(), radar.validFrom);
		timerText.setText(formatTimestamp);

		// While the radar is being edited, the bar keeps the user's position; otherwise the radius
		// is truncated to int, so 250.9 becomes 250.
		if (!radar.editing) {
			seekBar.setProgress((int) radar.radius);
		}
	}

	public void setRadarAddress(String address) {
		// Only the first ", " becomes a line break: "Street 1, City, Country" shows as "Street 1"
		// over "City, Country".
		detailAddress.setText(address.replaceFirst(", ", "\n"));
	}

    public void setRadarAddress(int resId) {
        detailAddress.setText(resId);
    }

    /**
     * Rounded values, one per finished drag.
     */
    public Observable<Integer> radiusChanged() {
        return selectedRadiusSubject;
    }

    /**
     * Raw values, one per user-driven progress change.
     */
    public Observable<Integer> radiusOnChange() {
        return changingRadiusSubject;
    }

	public Observable<Void> deleted() {
		return deleted;
	}

	public Observable<Void> created() {
		return created;
	}

	public Observable<Void> dateTimeSelected() {
		return dateTimeSelected;
	}
}
