/*
 * Feeds a RecyclerView with radar cards. It adds a single placeholder row when there are no
 * radars, and a section header row when active and scheduled radars are mixed. setRadars copies
 * the list, recomputes hasSections and the header index, then refreshes everything. getItemCount,
 * getItemViewType and onBindViewHolder all rely on those two fields to map adapter positions to
 * list indices. Card clicks are turned into radar uuids and published through showRadarSubject to
 * observeShowRadar subscribers.
 */
package com.prironia.radar;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prironia.model.Radar;
import com.prironia.view.SimpleViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RadarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Radar> radars = new ArrayList<>();

    /**
     * Index in radars of the first scheduled radar, which is also the adapter position of the
     * header row. It is -1 until one is found and is read only while hasSections is true.
     */
    private int sectionHeaderPosition = -1;
    private boolean hasSections = false;

    private PublishSubject<String> showRadarSubject = PublishSubject.a();

    private enum ItemType {
        RADAR_TYPE,
        EMPTY_LIST_TYPE,
        SECTION_TYPE
    }

    /**
     * The caller's list is copied, so later changes to it do not reach the adapter until setRadars
     * is called again.
     */
    public void setRadars(List<Radar> radars) {
        this.radars.clear();
        this.radars.addAll(radars);
        updateSections();
        notifyDataSetChanged();
    }

    public Observable<String> observeShowRadar() {
        return showRadarSubject;
    }

    private void updateSections() {
        hasSections = hasSections();
        if (hasSections) {
            updateSectionHeaderPosition();
        }
    }

    // Sections are shown only when both active and scheduled radars are present
    private boolean hasSections() {
        int size = radars.size();

        boolean hasActive = false;
        boolean hasScheduled = false;

        // The loop stops as soon as both kinds are seen. Example: for [active, scheduled,
        // scheduled] it ends after index 1 with both flags set.
        for (int i = 0; (!hasScheduled || !hasActive) && i < size; ++i) {
            Radar radar = radars.get(i);
            hasScheduled |= radar.isScheduled();
            // A scheduled radar that is local or editing sets both flags, so a single such radar
            // already turns sections on.
            hasActive |= !radar.isScheduled() || radar.local || radar.editing;
        }
        return hasActive && hasScheduled;
    }

    private void updateSectionHeaderPosition() {
        int size = radars.size();

        sectionHeaderPosition = -1;
        // The header goes before the first scheduled radar, and the loop ends at the first match.
        for (int i = 0; sectionHeaderPosition == -1 && i < size; ++i) {
            Radar radar = radars.get(i);
            if (radar.isScheduled()) {
                sectionHeaderPosition = i;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is always an ItemType ordinal produced by getItemViewType, so it indexes
        // values() directly.
        switch (ItemType.values()[viewType]) {
            case RADAR_TYPE:
                RadarItemView radarView = new RadarItemView(parent.getContext());
                viewHolder = new RadarItemViewHolder(radarView, view -> {
                    String uuid = ((RadarItemView) view).getRadar().uuid;
                    // A radar without a uuid is published as an empty string.
                    showRadarSubject.onNext(uuid == null ? "" : uuid);
                });
                break;
            case EMPTY_LIST_TYPE:
                View view = inflater.inflate(2130903229, parent, false);
                viewHolder = new SimpleViewHolder(view);
                break;
            case SECTION_TYPE:
                View sectionView = inflater.inflate(2130903239, parent, false);
                viewHolder = new SimpleViewHolder(sectionView);
                break;
            default:
                throw new IllegalArgumentException("unknown itemtype " + viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemType type = ItemType.values()[getItemViewType(position)];
        switch (type) {
            case RADAR_TYPE:
                // Rows after the header are shifted by one. Example: radars [A1, A2, S1] with the
                // header at 2 give four rows: A1, A2, the header, then position 3 binding
                // radars.get(2), which is S1.
                if (hasSections && position > sectionHeaderPosition) {
                    ((RadarItemViewHolder) holder).view.setRadar(radars.get(position - 1));
                } else {
                    ((RadarItemViewHolder) holder).view.setRadar(radars.get(position));
                }
        }
    }

    @Override
    public int getItemCount() {
        // One row for the empty placeholder; otherwise one row per radar, plus one header row when
        // sections are on.
        return radars.isEmpty() ? 1 : hasSections ? radars.size() + 1 : radars.size();
    }

    @Override
    public long getItemId(int position) {
        return radars.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // The raw position is compared with sectionHeaderPosition because that index is also the
        // header's adapter position.
        return (radars.isEmpty()) ? ItemType.EMPTY_LIST_TYPE.ordinal()
                : hasSections && position == sectionHeaderPosition ? ItemType.SECTION_TYPE.ordinal() :
                ItemType.RADAR_TYPE.ordinal();
    }

    /**
     * Forwards clicks on its card to the listener, which receives the card view so it can read the
     * bound radar.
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
        public void onClick(View v) {
            listener.onRadarItemClick(v);
        }

        public interface RadarItemListener {
            void onRadarItemClick(View v);
        }
    }
}
