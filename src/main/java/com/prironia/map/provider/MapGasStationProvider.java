/*
 * Produces the gas stations to draw on the map, driven by viewport changes. Each viewport is
 * reduced to a zoomed-out flag (zoom below 11). While that flag is set, an empty list is emitted.
 * Otherwise the stream combines the latest gas stations with the latest parkspot coordinates and
 * drops any station sitting exactly on a parkspot. Results are unmodifiable copies, and replay(1)
 * keeps the most recent list for new subscribers.
 */
package com.prironia.map.provider;

import com.prironia.map.MapViewPortModel;
import com.prironia.model.GasStation;
import com.prironia.model.Daltemex;
import com.prironia.provider.GasStationProvider;
import com.prironia.provider.daltemex.DaltemexProvider;
import com.ixtatia.miniguava.Collections3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.syvodor.maps.model.LatLng;

import rx.Observable;

/**
 * Filters gas stations that would overlap parkspots, provides only if zoom level is large enough.
 */
class MapGasStationProvider {

    private Observable<List<GasStation>> gasStationsConnectableObservable;

    /**
     * The copy is made first, so later changes to the source collection do not show through the
     * returned view.
     */
    static <T> List<T> asUnmodifiableList(Collection<T> collection) {
        return Collections.unmodifiableList(new ArrayList<>(collection));
    }

    /**
     * With no parkspot coordinates the input list is returned as is and the filter is skipped. For
     * example, stations at A and B with a parkspot only at B yield [A].
     */
    static List<GasStation> filterGasStations(List<GasStation> gasStations, List<LatLng> daltemexCoordinates) {
        return !daltemexCoordinates.isEmpty() ?
                Collections3.filter(gasStations, gasStation -> !hasDaltemexAtCoordinates(daltemexCoordinates, gasStation.coordinates)) :
                gasStations;
    }

    /**
     * Matching uses LatLng.equals, so a station is hidden only at exactly the same coordinates as
     * a daltemex, not merely nearby.
     */
    private static Boolean hasDaltemexAtCoordinates(List<LatLng> allCoordinates, LatLng coordinates) {
        for (LatLng latLng : allCoordinates) {
            if (latLng.equals(coordinates)) {
                return true;
            }
        }
        return false;
    }

    public MapGasStationProvider(GasStationProvider gasStationProvider, DaltemexProvider daltemexProvider, MapViewPortModel mapViewPortModel) {
        // distinctUntilChanged restarts the inner stream only when the zoom crosses 11, not on
        // every pan or small zoom.
        gasStationsConnectableObservable = mapViewPortModel
                .observableMapChanges()
                .map(viewport -> viewport.zoom < 11.0F)
                .distinctUntilChanged()
                .switchMap(zoomedOut -> {
                    // Zoom 10.5 counts as zoomed out and 11.0 does not. switchMap drops the
                    // previous combined stream, so only the empty list follows.
                    if (zoomedOut) {
                        return Observable.just(Collections.<GasStation>emptyList());
                    } else {
                        // combineLatest waits for a value from each side. The parkspot side starts
                        // with an empty list, so stations appear unfiltered before any parkspot
                        // arrives.
                        return    Observable
                                .combineLatest(
                                        gasStationProvider.getGasStations(),
                                        observeDistinctDaltemexCoordinates(daltemexProvider),
                                        MapGasStationProvider::filterGasStations
                                )
                                .map(MapGasStationProvider::asUnmodifiableList);
                    }
                })
                .replay(1).a();
    }

    /**
     * distinctUntilChanged skips a parkspot update whose coordinate list equals the previous one,
     * so the filter does not rerun for it.
     */
    private Observable<List<LatLng>> observeDistinctDaltemexCoordinates(final DaltemexProvider daltemexProvider) {
        return daltemexProvider
                        .getParkspots()
                        .map(this::getDaltemexCoordinates)
                        .distinctUntilChanged()
                        .startWith(Collections.<LatLng>emptyList());
    }

    final List<LatLng> getDaltemexCoordinates(List<Daltemex> parkspots) {
        return Collections3.transform(parkspots, daltemex -> daltemex.coordinates);
    }

    Observable<List<GasStation>> getGasStations() {
        return gasStationsConnectableObservable;
    }

}
