/*
 * Keeps map markers in step with a stream of data objects. The constructor combines the adapter's
 * data, the visibility flag and the current map. Once all three have emitted, each change is
 * diffed against marker2object: new markers are drawn, stale ones are removed, and subscribers of
 * observableUpdate learn whether any markers remain. Nothing is drawn until setVisibility and
 * setMap have both been called and observableUpdate is subscribed. marker2object records which
 * marker shows which object, and the lookup, selection, highlight and size calls all read it.
 */
package com.prironia.map;

import android.support.v4.g.h;

import com.prironia.model.Location;
import com.prironia.utils.LogWrapper;

import java.beans.ConstructorProperties;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import lombok.Getter;

import net.syvodor.maps.AnyMap;
import net.syvodor.maps.model.Marker;
import net.syvodor.maps.model.MarkerOptions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public class Layer<T> {
    /**
     * Each drawn marker, mapped to the object it shows. Entries are added only in drawMarkers and
     * dropped only through removeMarker.
     */
    private final Map<Marker, T> marker2object = new HashMap<>();
    /**
     * Maps pushed by setMap. Nulls are filtered out of the combined stream, so setMap(null)
     * triggers no redraw.
     */
    private final BehaviorSubject<AnyMap> observableMap = BehaviorSubject.a();
    private final Observable<Boolean> sharedMapUpdatedObservable;
    private MarkerAdapter<T> adapter;
    private BehaviorSubject<Boolean> visibilitySubject = BehaviorSubject.a();
    /**
     * Map that calculateMapUpdate checks before it diffs anything. reset clears this field, but
     * observableMap keeps its last value.
     */
    private AnyMap map;

    public Layer(MarkerAdapter<T> adapter) {
        this.adapter = adapter;

        // A hidden layer still emits, with an empty list, so the diff removes every marker.
        // distinctUntilChanged stops repeated setVisibility calls with the same value from
        // re-running the diff.
        Observable<h<List<T>, AnyMap>> layerUpdateObservable = Observable.combineLatest(
                adapter.observeData(),
                visibilitySubject.distinctUntilChanged(),
                observableMap.filter(anyMap -> anyMap != null),
                (list, isVisible, map) -> isVisible ? h.a(list, map) : h.a(Collections.<T>emptyList(), map)
        );

        // share() keeps one upstream subscription for all subscribers, so each change is diffed
        // and drawn once rather than once per subscriber.
        sharedMapUpdatedObservable = layerUpdateObservable
                .observeOn(AndroidSchedulers.a())
                .map(listMapPair -> {
                    MapUpdate updateSet = calculateMapUpdate(listMapPair.a);
                    return applyMapUpdate(listMapPair.b, updateSet);
                })
                .share();
    }

    public Observable<Boolean> observableUpdate() {
        return sharedMapUpdatedObservable;
    }

    private boolean applyMapUpdate(AnyMap map, MapUpdate mapUpdate) {
        refreshMarkers(map, mapUpdate);
        // True when at least one marker is left on the layer after the update.
        return !marker2object.isEmpty();
    }

    private void refreshMarkers(AnyMap map, MapUpdate mapUpdate) {
        // Additions go first. The removal list holds only markers that existed before this update,
        // so the new markers are never removed here.
        drawMarkers(map, mapUpdate);
        removeMarkers(mapUpdate);
    }

    private void removeMarkers(MapUpdate mapUpdate) {
        for (Marker m : mapUpdate.getToRemove()) {
            removeMarker(m);
        }
    }

    private void drawMarkers(AnyMap map, MapUpdate mapUpdate) {
        for (Entry<MarkerOptions, T> entry : mapUpdate.getToAdd().entrySet()) {
            Marker m = addMarker(map, entry);
            marker2object.put(m, entry.getValue());
        }
    }

    /**
     * Example: with A and B drawn and data [B, C], toBeRemoved ends as {A} and toBeAdded as {C}.
     * Objects are matched with equals and hashCode, so an unchanged object keeps its existing
     * marker.
     */
    private MapUpdate calculateMapUpdate(List<T> data) {
        // The field map is checked, not the emitted one. After reset() it is null, so every update
        // is empty and the layer stays blank until setMap is called again.
        if (map != null && data != null) {
            Collection<T> toBeRemoved = new HashSet<>();
            Collection<T> toBeAdded = new HashSet<>();
            toBeRemoved.addAll(marker2object.values());

            for (int i = 0, dataSize = data.size(); i < dataSize; i++) {
                T carDetailsBean = data.get(i);
                if (toBeRemoved.contains(carDetailsBean)) {
                    toBeRemoved.remove(carDetailsBean);
                } else {
                    toBeAdded.add(carDetailsBean);
                }
            }
            Map<MarkerOptions, T> mapOptions = createMarkerOptionsToBeAdded(toBeAdded);
            List<Marker> markers = calculateMarkersToBeRemoved(toBeRemoved);
            return new MapUpdate(mapOptions, markers);
        } else {
            return new MapUpdate(Collections.emptyMap(), Collections.emptyList());
        }
    }

    /**
     * Only the first marker found for each object is removed. A missing marker is logged and
     * skipped.
     */
    private List<Marker> calculateMarkersToBeRemoved(Collection<T> toBeRemoved) {
        List<Marker> markersToBeRemoved = new ArrayList<>();
        for (T object : toBeRemoved) {
            Marker marker = findFirstMarkerForObject(object);
            if (marker != null) {
                markersToBeRemoved.add(marker);
            } else {
                LogWrapper.e("There was no marker on this layer for the given object: " + object);
            }
        }
        return markersToBeRemoved;
    }

    private Marker findFirstMarkerForObject(T object) {
        for (Entry<Marker, T> e : marker2object.entrySet()) {
            if (e.getValue().equals(object)) {
                return e.getKey();
            }
        }
        return null;
    }

    /**
     * Subclasses may override this, but the marker must still leave marker2object so that later
     * diffs no longer see it.
     */
    protected void removeMarker(Marker m) {
        m.remove();
        marker2object.remove(m);
    }

    /**
     * The entry's object is unused here; a subclass overriding this receives it as well.
     */
    protected Marker addMarker(AnyMap googleMap, Entry<MarkerOptions, T> entry) {
        return googleMap.addMarker(entry.getKey());
    }

    /**
     * Asks for options with true as the second argument for every drawn marker, then updates only
     * the icon and z of the existing markers instead of recreating them.
     */
    private void applyHighlightingFilter(Map<Marker, T> map) {
        for (Entry<Marker, T> entry : map.entrySet()) {
            Marker marker = entry.getKey();
            MarkerOptions markerOptions = adapter.getMarkerOptions(entry.getValue(), true);
            marker.setIcon(markerOptions.getIcon());
            marker.setZ(markerOptions.getZ());
        }
    }

    public boolean getVisibility() {
        return visibilitySubject.b();
    }

    public void setVisibility(boolean isVisible) {
        visibilitySubject.onNext(isVisible);
    }

    public boolean hasMarker(Marker marker) {
        return marker2object.containsKey(marker);
    }

    public T getObject(Marker marker) {
        return marker2object.get(marker);
    }

    /**
     * Linear scan of the layer; returns null when no marker shows an equal object.
     */
    public Marker getMarker(T carDetailsBean) {
        for (Marker m : marker2object.keySet()) {
            if (carDetailsBean.equals(marker2object.get(m))) {
                return m;
            }
        }
        return null;
    }

    /**
     * Markers that belong to another layer are ignored.
     */
    public void selectMarker(Marker marker) {
        if (marker2object.containsKey(marker)) {
            adapter.selectMarker(marker, getObject(marker));
        }
    }

    public void unselectMarker(Marker marker) {
        if (marker2object.containsKey(marker)) {
            adapter.unselectMarker(marker, getObject(marker));
        }
    }

    public int getMarkersListSize() {
        return marker2object.size();
    }

    /**
     * Restyles markers already on the map at once. Markers added later take their style from the
     * adapter when they are created.
     */
    public void setHighlightMask(Location.LocationFilterSet highlightMask) {
        if (adapter != null) {
            adapter.setHighlightMask(highlightMask);
            applyHighlightingFilter(marker2object);
        }
    }

    public AnyMap getMap() {
        return map;
    }

    /**
     * Old markers are removed first. Pushing the map then re-emits the combined stream once data
     * and visibility have emitted, and because marker2object is now empty, every current object is
     * drawn again.
     */
    public void setMap(AnyMap map) {
        reset();
        this.map = map;
        observableMap.onNext(map);
    }

    public void reset() {
        removeAllMarkers();
        map = null;
    }

    /**
     * Keys are copied into a new list because removeMarker changes marker2object while the loop
     * runs.
     */
    private void removeAllMarkers() {
        removeMarkers(new MapUpdate(
                Collections.emptyMap(),
                new ArrayList<>(marker2object.keySet()))
        );
    }

    /**
     * Each object's options are built with the current visibility flag as the second argument.
     */
    private Map<MarkerOptions, T> createMarkerOptionsToBeAdded(Collection<T> toBeAdded) {
        Map<MarkerOptions, T> map = new HashMap<>();
        for (T object : toBeAdded) {
            map.put(adapter.getMarkerOptions(object, getVisibility()), object);
        }
        return map;
    }

    @Getter
    private class MapUpdate {
        private final Map<MarkerOptions, T> toAdd;
        private final List<Marker> toRemove;

        @ConstructorProperties({"toAdd", "toRemove"})
        public MapUpdate(Map<MarkerOptions, T> toAdd, List<Marker> toRemove) {
            this.toAdd = toAdd;
            this.toRemove = toRemove;
        }
    }

    /**
     * Supplies the data and marker styling for a Layer, and receives its selection and highlight
     * calls.
     */
    public interface MarkerAdapter<T> {
        Observable<List<T>> observeData();

        MarkerOptions getMarkerOptions(T data, boolean visibility);

        void selectMarker(Marker marker, T object);

        void unselectMarker(Marker marker, T object);

        void setHighlightMask(Location.LocationFilterSet highlightMask);
    }

}
