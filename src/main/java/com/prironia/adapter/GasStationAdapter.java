/*
 * Keeps its own list of gas stations and serves it both to a RecyclerView and to a map layer as
 * markers. setGasStations replaces the list and notifies observers, which the layer can join
 * through registerDataSetObserver. Marker icons come from a composer that draws each station in a
 * selected or unselected form, shaded by the highlight mask passed on to it.
 */
package com.prironia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.prironia.map.Layer;
import com.prironia.map.composer.BitmapDescriptorComposer;
import com.prironia.map.composer.GasStationBitmapDescriptorComposer;
import com.prironia.model.GasStation;
import com.prironia.model.Location;

import java.util.ArrayList;
import java.util.List;

import net.syvodor.maps.BitmapDescriptorFactory;
import net.syvodor.maps.model.BitmapDescriptor;
import net.syvodor.maps.model.Marker;
import net.syvodor.maps.model.MarkerOptions;

public class GasStationAdapter extends RecyclerView.Adapter<DaltemexAdapter.DaltemexItemViewHolder> implements Layer.MarkerAdapter<GasStation> {
    /**
     * Holds copies only: incoming lists are copied in and getData returns a fresh copy, so outside
     * edits never change this list.
     */
    private final List<GasStation> gasStations = new ArrayList<>();
    private BitmapDescriptorComposer<GasStation> composer;

    public GasStationAdapter(Context context, BitmapDescriptorFactory bitmapDescriptorFactory) {
        composer = new GasStationBitmapDescriptorComposer(context, bitmapDescriptorFactory);
    }

    /**
     * Clears before adding, so the new list fully replaces the old one and an empty list leaves
     * the adapter empty.
     */
    public void setGasStations(List<GasStation> gasStations) {
        this.gasStations.clear();
        this.gasStations.addAll(gasStations);
        notifyDataSetChanged();
    }

    /**
     * Builds a new composer, so a highlight mask set on the previous one is not carried over until
     * setHighlightMask runs again.
     */
    public void setComposer(Context context, BitmapDescriptorFactory bitmapDescriptorFactory) {
        this.composer = new GasStationBitmapDescriptorComposer(context, bitmapDescriptorFactory);
    }

    @Override
    public MarkerOptions getMarkerOptions(GasStation item, boolean unselect) {
        // The initial icon always uses the unselected form; the unselect flag only sets whether
        // the marker is visible.
        BitmapDescriptor descriptor = composer.compose(item, false);
        return new MarkerOptions()
                .position(item.coordinates)
                .visible(unselect)
                .anchor(0.5f, 0.83842796f)
                .icon(descriptor);
    }

    public GasStation getItem(int index) {
        return gasStations.get(index);
    }

    @Override
    public List<GasStation> getData() {
        return new ArrayList<>(gasStations);
    }

    @Override
    public DaltemexAdapter.DaltemexItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(DaltemexAdapter.DaltemexItemViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return gasStations.size();
    }

    @Override
    public void registerDataSetObserver(RecyclerView.AdapterDataObserver observer) {
        registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(RecyclerView.AdapterDataObserver observer) {
        unregisterAdapterDataObserver(observer);
    }

    @Override
    public long getItemId(int position) {
        // The station's int hashCode widens to a long id, so stations with equal hashes share an
        // id.
        return getItem(position).hashCode();
    }

    @Override
    public void selectMarker(Marker marker, GasStation gasStation) {
        // Swaps the icon in place for the selected form rather than rebuilding the marker.
        marker.setIcon(composer.compose(gasStation, true));
    }

    @Override
    public void unselectMarker(Marker marker, GasStation gasStation) {
        marker.setIcon(composer.compose(gasStation, false));
    }

    @Override
    public void setHighlightMask(Location.LocationFilterSet highlightMask) {
        composer.setHighlightMask(highlightMask);
    }

}
