/*
 * Gathers the map's data streams behind one object. Each public method returns, unchanged, the
 * Observable of one of the four injected providers, so callers get whatever emission and sharing
 * behaviour that provider has. Gas stations and zones both come from the same
 * TogglableMapDataProvider, while parkspots, vehicles and special zones each come from their own
 * provider.
 */
package com.prironia.map.provider;

import com.prironia.adapter.DaltemexAdapter;
import com.prironia.adapter.VehicleMapAdapter;
import com.prironia.model.GasStation;
import com.prironia.model.SpecialZone;
import com.prironia.model.Zone;
import com.prironia.provider.SpecialZoneProvider;

import java.util.List;

import rx.Observable;

/**
 * Providers for data needed for the map (cars, parkspots, ...).
 */
public class MapDataModel {

    /**
     * This is the shared source for both gasStations() and zones().
     */
    private final TogglableMapDataProvider togglableMapDataProvider;
    private final MapDaltemexProvider daltemexProvider;
    private final MapVehicleProvider vehicleProvider;
    private final SpecialZoneProvider specialZoneProvider;

    /**
     * Nothing here checks for null, so a null provider fails only when its method is first called.
     */
    public MapDataModel(TogglableMapDataProvider togglableMapDataProvider,
            MapDaltemexProvider daltemexProvider,
            MapVehicleProvider vehicleProvider,
            SpecialZoneProvider specialZoneProvider) {
        this.togglableMapDataProvider = togglableMapDataProvider;
        this.daltemexProvider = daltemexProvider;
        this.vehicleProvider = vehicleProvider;
        this.specialZoneProvider = specialZoneProvider;
    }

    /**
     * Gas stations for the map.
     */
    public Observable<List<GasStation>> gasStations() {
        return togglableMapDataProvider.getGasStations();
    }

    /**
     * Parkspots for the map.
     */
    public Observable<List<DaltemexAdapter.DaltemexState>> parkspots() {
        return daltemexProvider.getParkspots();
    }

    /**
     * Vehicles for the map.
     */
    public Observable<List<VehicleMapAdapter.VehicleState>> vehicles() {
        return vehicleProvider.getVehicles();
    }

    /**
     * Zones for the map.
     */
    public Observable<List<Zone>> zones() {
        return togglableMapDataProvider.getZones();
    }

    /**
     * Special zones for the map.
     */
    public Observable<SpecialZone> specialZones() {
        // Unlike the other methods, this stream emits single SpecialZone items rather than lists.
        return specialZoneProvider.getZones();
    }
}
