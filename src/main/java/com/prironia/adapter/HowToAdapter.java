/*
 * Lists how-to rows, each a HowToItem drawn by a HowToView, and a tap on a row runs the item's
 * click listener. Every list starts with a refueling row that opens the fueling screen and a
 * parking row that opens an info dialog. updateBuildSeries rebuilds the list and appends key,
 * gearshift and handbrake rows from the dialog content mapped to the vehicle series. Dialog rows
 * log an analytics event, chosen by the content's type, before showing the dialog.
 */
package com.prironia.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.prironia.R;
import com.prironia.fragment.dialog.InfoDialogFragment;
import com.prironia.model.DialogContent;
import com.prironia.model.Vehicle;
import com.prironia.trip.information.DialogContentAggregator;
import com.prironia.trip.information.GearshiftDialogContent;
import com.prironia.trip.information.HandbrakeDialogContent;
import com.prironia.trip.information.KeyDialogContent;
import com.prironia.trip.information.StopoverDialogContent;
import com.prironia.trip.information.fueling.FuelingActivity;
import com.prironia.utils.AnalyticsUtil;
import com.prironia.view.HowToView;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class HowToAdapter extends RecyclerView.Adapter<HowToAdapter.HowToHolder> {

    /**
     * Maps each listed series to its dialog content; UNKNOWN reuses the SMART_451 content, and the
     * last six listed series share one entry.
     */
    static final Map<Vehicle.Series, DialogContentAggregator> VEHICLE_SERIES_DIALOG_MAP = new EnumMap<>(Vehicle.Series.class);

    static {
        VEHICLE_SERIES_DIALOG_MAP.put(Vehicle.Series.UNKNOWN, DialogContentAggregator.SMART_451);
        VEHICLE_SERIES_DIALOG_MAP.put(Vehicle.Series.SMART_451, DialogContentAggregator.SMART_451);
        VEHICLE_SERIES_DIALOG_MAP.put(Vehicle.Series.SMART_453, DialogContentAggregator.SMART_453);
        VEHICLE_SERIES_DIALOG_MAP.put(Vehicle.Series.SMART_FORFOUR_453, DialogContentAggregator.SMART_FORFOUR_453);
        VEHICLE_SERIES_DIALOG_MAP.put(Vehicle.Series.A_CLASS, DialogContentAggregator.MERCEDES);
        VEHICLE_SERIES_DIALOG_MAP.put(Vehicle.Series.B_CLASS, DialogContentAggregator.MERCEDES);
        VEHICLE_SERIES_DIALOG_MAP.put(Vehicle.Series.B_CLASS_ELECTRIC, DialogContentAggregator.MERCEDES);
        VEHICLE_SERIES_DIALOG_MAP.put(Vehicle.Series.CLA, DialogContentAggregator.MERCEDES);
        VEHICLE_SERIES_DIALOG_MAP.put(Vehicle.Series.CLA_SHOOTING_BRAKE, DialogContentAggregator.MERCEDES);
        VEHICLE_SERIES_DIALOG_MAP.put(Vehicle.Series.GLA, DialogContentAggregator.MERCEDES);
    }

    /**
     * Replaced as a whole on each updateBuildSeries call rather than edited in place.
     */
    private List<HowToItem> howTos;
    private final FragmentActivity activity;

    public HowToAdapter(FragmentActivity activity) {
        // The base items read activity only when tapped, so building them before activity is
        // assigned still works.
        this.howTos = createBaseHowTos();
        this.activity = activity;
    }

    @Override
    public HowToAdapter.HowToHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HowToAdapter.HowToHolder(new HowToView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(
            final HowToAdapter.HowToHolder holder,
            final int position) {
        HowToItem item = howTos.get(position);
        holder.update(item);
    }

    @Override
    public int getItemCount() {
        return howTos.size();
    }

    /**
     * Starting again from the base list keeps repeated calls from stacking rows: the result is
     * always two base rows and one key row, plus up to two more, so 3 to 5 rows.
     */
    public void updateBuildSeries(Vehicle.Series buildSeries) {
        howTos = createBaseHowTos();
        DialogContentAggregator contentAggregator = VEHICLE_SERIES_DIALOG_MAP.get(buildSeries);

        // The key row is added in every case, while the gearshift and handbrake rows depend on the
        // series having that content.
        howTos.add(new HowToItem(R.drawable.bt_keys_40, R.string.how_to_title, R.string.how_to_find_keys, newHowToDialog(contentAggregator.keyDialogContent)));
        if (contentAggregator.gearshiftDialogContent != null) {
            howTos.add(new HowToItem(R.drawable.bt_gear_40, R.string.how_to_title, R.string.how_to_find_gear, newHowToDialog(contentAggregator.gearshiftDialogContent)));
        }
        if (contentAggregator.handbrakeDialogContent != null) {
            howTos.add(new HowToItem(R.drawable.bt_handbrake_40, R.string.how_to_title, R.string.how_to_find_handbrake, newHowToDialog(contentAggregator.handbrakeDialogContent)));
        }

        notifyDataSetChanged();
    }

    /**
     * The listener tracks the tap first, then shows an InfoDialogFragment with the hero image and
     * the resolved description text under a fixed tag.
     */
    private View.OnClickListener newHowToDialog(DialogContent content) {
        return view -> {
            trackHowToClickAction(content);
            InfoDialogFragment.newInstance(content.heroImageResId, null, activity.getResources().getString(content.descriptionTextResId))
                    .showIfNotShown(activity.getSupportFragmentManager(), "TAG_HOW_TO_DIALOG");
        };
    }

    private List<HowToItem> createBaseHowTos() {
        List<HowToItem> baseHowTos = new ArrayList<>();
        // The refueling row starts FuelingActivity directly and sends no how-to analytics event.
        baseHowTos.add(new HowToItem(R.drawable.bt_tank_40, R.string.how_to_title, R.string.how_to_refueling,
                v -> activity.startActivity(FuelingActivity.createIntent(activity))));
        baseHowTos.add(new HowToItem(R.drawable.bt_not_allowed_40, R.string.how_to_title, R.string.how_to_parking, newHowToDialog(StopoverDialogContent.GENERIC)));
        return baseHowTos;
    }


    /**
     * Picks the event by content subclass in the listed order; content of any other type logs
     * nothing.
     */
    private void trackHowToClickAction(DialogContent content) {
        if (content instanceof GearshiftDialogContent) {
            AnalyticsUtil.trackHowToFindGearShiftClicked();
        } else if (content instanceof HandbrakeDialogContent) {
            AnalyticsUtil.trackHowToFindHandbrakeClicked();
        } else if (content instanceof KeyDialogContent) {
            AnalyticsUtil.trackHowToFindKeysClicked();
        } else if (content instanceof StopoverDialogContent) {
            AnalyticsUtil.trackOpenScreen("parking");
        }
    }

    /**
     * Registers itself once as the item view's click listener, then on each tap asks the bound
     * HowToView for its current listener, so rebinding a recycled holder changes what the tap does
     * without registering again.
     */
    static class HowToHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        HowToHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        public void update(HowToItem item) {
            HowToView view = (HowToView) itemView;
            view.update(item);
        }

        @Override
        public void onClick(View v) {
            HowToView view = (HowToView) itemView;
            view.getClickListener().onClick(v);
        }
    }

}
