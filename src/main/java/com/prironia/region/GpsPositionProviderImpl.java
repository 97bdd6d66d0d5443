/*
 * Play Services availability is checked once in the constructor, and that result fixes the
 * location source for every stream this object creates. The China flag is read from stored
 * preferences at construction. After that it changes only when updateRegion is called, so callers
 * must call it after a region switch. In the China region, a location that arrives before
 * MapStateModel reports the map as initialized is dropped instead of being passed on unshifted.
 */
package com.prironia.region;

import a.a_2;

import android.content.Context;
import android.location.Location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.prironia.location.Region;
import com.prironia.location.RegionModel;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.utils.DeviceUtils;
import com.prironia.utils.LogWrapper;

import net.syvodor.location.GmsLocationObservable;
import net.syvodor.location.StockLocationObservable;

import rx.Observable;

/**
 * Uses either fused location provider from Google's Play Services or Android's default provider.
 * If the selected region is China, a coordinate shift is applied once the map is initialized.
 */
public class GpsPositionProviderImpl extends GpsPositionProvider {

    private final Context context;
    private final SharedPreferenceWrapper sharedPreferenceWrapper;
    private final boolean playServicesAvailable;
    /**
     * This is read only inside shift, so the MapStateModel is first requested when a location
     * arrives in the China region.
     */
    private final a_2<MapStateModel> lazyMapStateModel;
    /**
     * Keeps its construction-time value until updateRegion runs.
     */
    private boolean isRegionChina;

    public GpsPositionProviderImpl(Context context, SharedPreferenceWrapper sharedPreferenceWrapper, a_2<MapStateModel> lazyMapStateModel) {
        this.context = context;
        this.sharedPreferenceWrapper = sharedPreferenceWrapper;
        this.lazyMapStateModel = lazyMapStateModel;
        this.playServicesAvailable = DeviceUtils.isPlayServicesAvailable(context);

        determineRegion();
    }

    private void determineRegion() {
        isRegionChina = Region.isChina(RegionModel.getCurrentlySelected(context, sharedPreferenceWrapper));
    }

    /**
     * The map lambda reads the field for each location, so an updateRegion call also affects
     * streams that already exist. The filter comes after map so it removes the null that shift
     * returns when the map is not yet initialized.
     */
    public Observable<Location> getUserLocationObservable() {
        return getProvider()
                .map(location -> isRegionChina ? shift(location) : location)
                .filter(location -> location != null);
    }

    /**
     * Each call creates a new observable with a new location request from getLocationRequest.
     */
    private Observable<Location> getProvider() {
        return playServicesAvailable ?
                GmsLocationObservable.create(context, getLocationRequest()) :
                StockLocationObservable.create(context, getLocationRequest());
    }

    private Location shift(Location location) {

        Location result;

        if (!canShiftGpsLocaiton()) {
            LogWrapper.d("Dropping GPS location because missing initialization.");
            result = null;
        } else {
            LatLng shifted = new CoordinateConverter()
                    .from(CoordinateConverter.CoordType.GPS)
                    .coord(new LatLng(location.getLatitude(), location.getLongitude()))
                    .convert();

            // Android's Location copy constructor keeps time, accuracy and the other fields of the
            // original; only latitude and longitude are replaced.
            result = new Location(location);
            result.setLatitude(shifted.latitude);
            result.setLongitude(shifted.longitude);
        }

        return result;
    }

    private boolean canShiftGpsLocaiton() {
        return lazyMapStateModel.get().isMapInitialized();
    }

    public void updateRegion() {
        determineRegion();
    }
}
