/*
 * Holds a list of BlackDaltemex spots and turns each one into map marker options. A composer
 * switches marker icons between the selected and unselected looks, and highlight mask changes go
 * to it as well. The constructor builds the composer, and setComposer can replace it later.
 * setBlackParkspots replaces the whole list and notifies the RecyclerView observers, including any
 * registered through registerDataSetObserver.
 */
package com.prironia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.prironia.communication.api.BlackDaltemex;
import com.prironia.map.Layer;
import com.prironia.map.composer.BitmapDescriptorComposer;
import com.prironia.map.composer.BlackDaltemexBitmapDescriptorComposer;
import com.prironia.view.SimpleViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.syvodor.maps.BitmapDescriptorFactory;
import net.syvodor.maps.model.BitmapDescriptor;
import net.syvodor.maps.model.LatLng;
import net.syvodor.maps.model.Marker;
import net.syvodor.maps.model.MarkerOptions;

public class BlackDaltemexAdapter extends RecyclerView.Adapter<SimpleViewHolder> implements Layer.MarkerAdapter<BlackDaltemex> {

    /**
     * Spots in adapter order, replaced as a whole by setBlackParkspots and copied out by getData.
     */
    private final List<BlackDaltemex> parkspots = new ArrayList<>();

    private BitmapDescriptorComposer<BlackDaltemex> composer;

    public BlackDaltemexAdapter(Context context, BitmapDescriptorFactory iconFactory) {
        setComposer(context, iconFactory);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {

    }

    @Override
    public long getItemId(int position) {
        // The ID comes from BlackDaltemex.hashCode, which depends only on stationId, so two spots
        // sharing a station get the same ID.
        return getItem(position).hashCode();
    }

    @Override
    public void setComposer(Context context, BitmapDescriptorFactory iconFactory) {
        composer = new BlackDaltemexBitmapDescriptorComposer(context, iconFactory);
    }

    @Override
    public MarkerOptions getMarkerOptions(BlackDaltemex item, boolean selected) {
        // The icon is always composed unselected here. The selected flag only sets visibility, and
        // selectMarker swaps the icon later.
        BitmapDescriptor icon = composer.compose(item, false);

        return new MarkerOptions()
                .position(new LatLng(item.latitude, item.longitude))
                .visible(selected)
                .anchor(0.5f, 83.842796f / 100)
                .icon(icon);
    }

    @Override
    public BlackDaltemex getItem(int position) {
        return parkspots.get(position);
    }

    @Override
    public List<BlackDaltemex> getData() {
        // Returns a copy, so callers can't change the adapter's own list through it.
        return new ArrayList<>(parkspots);
    }

    @Override
    public int getItemCount() {
        return parkspots.size();
    }

    @Override
    public void selectMarker(Marker marker, BlackDaltemex item) {
        marker.setIcon(composer.compose(item, true));
    }

    @Override
    public void unselectMarker(Marker marker, BlackDaltemex item) {
        marker.setIcon(composer.compose(item, false));
    }

    @Override
    public void setHighlightMask(int mask) {
        composer.setHighlightMask(mask);
    }

    @Override
    public void registerDataSetObserver(RecyclerView.AdapterDataObserver observer) {
        registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(RecyclerView.AdapterDataObserver observer) {
        unregisterAdapterDataObserver(observer);
    }

    public void setBlackParkspots(List<BlackDaltemex> parkspots) {
        // Clearing first keeps no reference to the caller's list. A null argument makes addAll
        // throw after the old items are already gone.
        this.parkspots.clear();
        this.parkspots.addAll(parkspots);
        // Tells every registered observer that the whole data set changed, since no finer range is
        // tracked.
        notifyDataSetChanged();
    }
}
