/*
 * Feeds a list of radar states both to a RecyclerView and, through MarkerAdapter, to a map layer.
 * setRadars copies the list and recomputes whether the rows split into two sections; when they do,
 * one header row sits at the index of the first INACTIVE radar, so after it adapter positions run
 * one ahead of list indexes. An empty list shows a single placeholder row, while the map methods
 * work on raw list indexes.
 */
package com.prironia.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prironia.activity.MainActivity;
import com.prironia.map.Layer.MarkerAdapter;
import com.prironia.map.composer.BitmapDescriptorComposer;
import com.prironia.map.composer.RadarStateBitmapDescriptorComposer;
import com.prironia.model.RadarState;
import com.prironia.utils.GeoUtils;
import com.prironia.view.RadarItemView;
import com.prironia.view.SimpleViewHolder;
import com.google.a.b.cs;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.f_2;

import java.util.ArrayList;
import java.util.List;

public class RadarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MarkerAdapter<RadarState> {

    public static final String INTENT_EXTRA_SHOW_RADAR = "INTENT_EXTRA_SHOW_RADAR";

    /**
     * Owned copy of the data; setRadars clears and refills it rather than keeping the caller's
     * list.
     */
    private final List<RadarState> radars = new ArrayList<>();
    private final Context context;
    
    /**
     * Adapter position of the header row; it means something only while hasSections is true and is
     * left stale otherwise.
     */
    private int sectionHeaderPosition = -1;
    private boolean hasSections = false;

    private final BitmapDescriptorComposer<RadarState> composer;

    public RadarAdapter(Context context) {
        this.context = context;
        composer = new RadarStateBitmapDescriptorComposer(context);
    }

    /**
     * Sections are recomputed before notifyDataSetChanged because the count, the view types and
     * the binding all read hasSections and sectionHeaderPosition.
     */
    public void setRadars(List<RadarState> radarsUpdate) {
        radars.clear();
        radars.addAll(radarsUpdate);
        updateSections();
        notifyDataSetChanged();
    }

    private void updateSections() {
        hasSections = hasSections();
        if (hasSections) {
            updateSectionHeaderPosition();
        }
    }

    /**
     * True only when the list holds at least one INACTIVE radar and at least one ACTIVE, NEW or
     * EDITING one, and the loop stops as soon as both kinds are seen. Example: [ACTIVE, INACTIVE]
     * gives true, [ACTIVE, NEW] gives false.
     */
    private boolean hasSections() {
        int size = radars.size();
        boolean hasActiveRadars = false;
        boolean hasNonActiveRadars = false;
        for (int i = 0; (!hasActiveRadars || !hasNonActiveRadars) && i < size; i++) {
            hasNonActiveRadars |= radars.get(i).getState().equals(RadarState.State.INACTIVE);
            hasActiveRadars |= radars.get(i).getState().equals(RadarState.State.ACTIVE) ||
                    radars.get(i).getState().equals(RadarState.State.NEW) ||
                    radars.get(i).getState().equals(RadarState.State.EDITING);
        }
        return hasActiveRadars && hasNonActiveRadars;
    }

    private void updateSectionHeaderPosition() {
        int size = radars.size();
        sectionHeaderPosition = -1;
        // Takes the first INACTIVE index, and the loop condition ends the scan once it is found;
        // for [ACTIVE, NEW, INACTIVE, INACTIVE] the header goes to position 2.
        for (int i = 0; sectionHeaderPosition == -1 && i < size; i++) {
            if (radars.get(i).getState().equals(RadarState.State.INACTIVE)) {
                sectionHeaderPosition = i;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (ItemType.values()[viewType]) {
            case RADAR_TYPE:
            	// Clicking a radar row starts MainActivity with the show-radar action and the
            	// radar's uuid as an extra; FLAG_ACTIVITY_CLEAR_TOP returns to an existing
            	// MainActivity rather than stacking a new one.
            	return new RadarItemViewHolder(new RadarItemView(parent.getContext()), (View view) -> {
                    Intent intent = new Intent(parent.getContext(), MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .setAction("com.prironia.intent.action.SHOW_RADAR");
                    intent.putExtra(INTENT_EXTRA_SHOW_RADAR, ((RadarItemView) view).getRadarState().getRadar().uuid);
                    context.startActivity(intent);
                });
            case EMPTY_LIST_TYPE:
                return new SimpleViewHolder(inflater.inflate(2130903165, parent, false));
            case SECTION_TYPE:
                return new SimpleViewHolder(inflater.inflate(2130903174, parent,	false));
            default:
                throw new IllegalArgumentException("unknown itemtype " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemType itemType = ItemType.values()[getItemViewType(position)];
        switch (itemType) {
            case SECTION_TYPE:
                break;
            case RADAR_TYPE:
            	// Rows after the header shift by one: with the header at 2, position 3 binds
            	// radars.get(2) while position 1 binds radars.get(1).
            	if (hasSections && position > sectionHeaderPosition) {
					 ((RadarItemViewHolder) holder).view.setRadar(radars.get(position - 1));
				} else {
					 ((RadarItemViewHolder) holder).view.setRadar(radars.get(position));
				}
                break;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the placeholder, and sections add one header row,
        // so four radars split into sections give five rows.
        if (radars.isEmpty()) {
            return 1;
        }
        return hasSections? radars.size() + 1 : radars.size();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check comes first, so the placeholder wins over any stale header position.
        if (radars.isEmpty()) {
            return ItemType.EMPTY_LIST_TYPE.ordinal();
        } else if (hasSections && position == sectionHeaderPosition) {
            return ItemType.SECTION_TYPE.ordinal();
        } else {
            return ItemType.RADAR_TYPE.ordinal();
        }
    }


	/**
	 * Builds new options on every call from the radar's latitude and longitude, the highlightOn
	 * flag, the composer's bitmap (composed with false), the fixed 0.5f pair and getAlpha.
	 */
	@Override
	public MarkerOptions getMarkerOptions(RadarState it, boolean highlightOn) {
		//todo cache markeroptions
		return new MarkerOptions()
				.a(new LatLng(it.getRadar().latitude, it.getRadar().longitude))
				.a(highlightOn)
				.a(composer.compose(it,	false))
				.a(0.5f, 0.5f)
				.a(getAlpha(it));
	}

	/**
	 * NEW radars get 0.5f and the other three states 1; any other state throws.
	 */
	private float getAlpha(RadarState radarState) {
		switch (radarState.getState()) {
			case NEW:
				return 0.5f;
			case ACTIVE:
			case EDITING:
			case INACTIVE:
				return 1;
			default:
				throw new IllegalStateException("Invalid radar state");

		}

	}


	/**
	 * Indexes the raw list, not adapter positions, so header and placeholder rows are not counted.
	 */
	@Override
	public RadarState getItem(int position) {
		return radars.get(position);
	}

	@Override
	public int getDatasetCount() {
		return radars.size();
	}


	@Override
	public void selectMarker(f_2 marker, RadarState object) {
	}

	@Override
	public void unselectMarker(f_2 marker, RadarState object) {
	}

	/**
	 * Forwards the flag to the composer that getMarkerOptions uses.
	 */
	@Override
	public void setHighlight(boolean on) {
		composer.setHighlight(on);
	}

	/**
	 * Registers the map layer's observer with the RecyclerView, so the notifyDataSetChanged in
	 * setRadars reaches it too.
	 */
	@Override
	public void registerDataSetObserver(RecyclerView.AdapterDataObserver observer) {
		registerAdapterDataObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(RecyclerView.AdapterDataObserver observer) {
		unregisterAdapterDataObserver(observer);
	}

	/**
	 * A non-null locationId decides the lookup on its own: an id with no match returns null
	 * without trying the coordinates. Otherwise radars, a predicate comparing each radar's point
	 * with the given one through GeoUtils.isEqualPoint, and null are passed to cs.a.
	 */
	public RadarState findRadarStateByIdOrLatLng(String locationId, double latitude, double longitude) {
        if (locationId != null) {
            //first attempt by id
            return findRadarStateById(locationId);
        }
        //note: this comparison can be problematic in situation when there are 2 pins in almost the same place
        return cs.a(radars, (it) ->
                        GeoUtils.isEqualPoint(new LatLng(it.getRadar().latitude, it.getRadar().longitude), new LatLng(latitude, longitude))
                , null);
    }

    /**
     * Returns the first radar whose uuid equals locationId, skipping radars with no uuid, or null
     * when none matches.
     */
    public RadarState findRadarStateById(String locationId) {
        for (RadarState rs : radars) {
            if (rs.getRadar().uuid != null && rs.getRadar().uuid.equals(locationId)) {
                return rs;
            }
        }
        return null;
    }

    public RadarState findPendingRadar() {
        return cs.a(radars, (rs) -> rs.getState().equals(RadarState.State.NEW), null);
    }

    /**
     * The ordinals serve as RecyclerView view types, so reordering the constants changes what
     * getItemViewType returns.
     */
    enum ItemType {
        RADAR_TYPE,
        EMPTY_LIST_TYPE,
        SECTION_TYPE
    }
    
    /**
     * Registers itself as the view's click listener and hands each click, with the clicked view,
     * to the listener given at construction.
     */
    public static class RadarItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final RadarItemView view;
        public final RadarItemListener listener;

        public RadarItemViewHolder(RadarItemView view, RadarItemListener listener) {
            super(view);
            this.view = view;
            this.listener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View widget) {
            listener.onRadarItemClick(widget);
        }

        public interface RadarItemListener {
            void onRadarItemClick(View widget);
        }
    }
}
