/*
 * Supplies gas-station and zone lists for the map, each gated by its own boolean layer setting.
 * The constructor wires each data stream to its setting's stream once. The getters hand back those
 * same stream objects on every call.
 */
package com.prironia.map.provider;

import com.prironia.model.GasStation;
import com.prironia.model.Zone;
import com.prironia.persist.Settings;
import com.prironia.provider.ZoneProvider;
import com.prironia.settings.SettingsProvider;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

class TogglableMapDataProvider {

    private final Observable<List<GasStation>> gasStationObservable;
    private final Observable<List<Zone>> zoneObservable;

    TogglableMapDataProvider(SettingsProvider settingsProvider, MapGasStationProvider gasStationProvider, ZoneProvider zoneProvider) {
        // Gas stations follow LAYERS_GASSTATIONS, and zones follow LAYERS_HOMEAREA.
        gasStationObservable = observeData(settingsProvider.observeToggle(Settings.BooleanPreference.LAYERS_GASSTATIONS), gasStationProvider.getGasStations());
        zoneObservable = observeData(settingsProvider.observeToggle(Settings.BooleanPreference.LAYERS_HOMEAREA), zoneProvider.getZones());
    }

    // Emits an empty list while the toggle is off, the provider's data otherwise
    private <T> Observable<List<T>> observeData(Observable<Boolean> preferenceActiveObservable, Observable<List<T>> mapDataProvider) {
        // switchMap drops the previous inner stream whenever the toggle emits. Turning a layer off
        // therefore cuts off the provider's data, and turning it on subscribes to the provider
        // again.
        return preferenceActiveObservable.switchMap(active -> {
            if (!active) {
                return BehaviorSubject.a(Collections.<T>emptyList());
            }
            return mapDataProvider;
        });
    }

    Observable<List<GasStation>> getGasStations() {
        return gasStationObservable;
    }

    Observable<List<Zone>> getZones() {
        return zoneObservable;
    }
}
