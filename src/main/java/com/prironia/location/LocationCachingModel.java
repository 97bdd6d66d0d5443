package com.prironia.location;

import android.content.ContentResolver;
import android.location.Location;
import android.support.annotation.Nullable;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.c_2;
import rx.h.a_2;
import rx.h.e_2;

/**
 * Model for caching and comparing locations.
 */
public class LocationCachingModel {
    private static final int SAFE_LOCATIONS_DISTANCE_METERS = 40;
    private static final long SAFE_LOCATIONS_TIME_MILLIS = TimeUnit.SECONDS.toMillis(20);
    private static final long MAX_TIME_TO_BACKEND_MILLIS = TimeUnit.SECONDS.toMillis(30);

    /**
     * Every location, including ones later stripped of their provider, is emitted here for
     * display.
     */
    private final a_2<Location> locationSubject = a_2.i();
    /**
     * Holds at most four locations; older ones drop out as new ones arrive.
     */
    private final e_2<Location> lastLocationsSubject = e_2.d(4);

    /**
     * Subscribe to device locations. Device locations are going to be cached in {@link #storeNewLocation(ContentResolver, Location)}.
     *
     * @return An observable with device locations.
     */
    public c_2<Location> getLocationObservable(){
        return locationSubject;
    }

    /**
     * Finds a best location based on parameters given via {@link BestLocationComparator#BestLocationComparator(int, long)}.
     * Result will be null if cache is empty or if all locations are too old to be send to backend.
     *
     * @return Best stored location if possible.
     */
    @Nullable
    public Location getBestRecentLocation(){
        Location bestLocation = null;

        // Only sort when the cache holds something, so get(0) below cannot fail.
        if(lastLocationsSubject.j()){
            final List<Location> cachedLocations = sortCachedList();

            Location possibleResult = cachedLocations.get(0);
            // A null provider marks a location taken while device location was off; such
            // locations, or ones 30 seconds old or older, are not returned.
            if(possibleResult.getProvider() != null && isRecent(possibleResult)){
                bestLocation = possibleResult;
            }
        }

        return bestLocation;
    }

    /**
     * Sorts locations from cache with a help of {@link BestLocationComparator}.
     *
     * @return List of sorted locations
     */
    private List<Location> sortCachedList(){
        // The array is sized to the current cache count so all cached entries are copied into it.
        final Location[] lastLocationArray = new Location[lastLocationsSubject.i()];
        // Arrays.asList gives a fixed-size list backed by the array, which Collections.sort can
        // reorder in place.
        final List<Location> locations = Arrays.asList(lastLocationsSubject.a(lastLocationArray));
        Collections.sort(locations, new BestLocationComparator(SAFE_LOCATIONS_DISTANCE_METERS, SAFE_LOCATIONS_TIME_MILLIS));
        return locations;
    }

    /**
     * Stores new location for later retrieval using {@link #getBestRecentLocation()}.
     * If device location service is off, {@link Location#getProvider()} is going to be nulled, making it unusable for transmit to backend via {@link #getBestRecentLocation()}.
     * Though it will remain usable for displaying on a map.
     *
     * @see BestLocationComparator Leads comparator
     * @see #getBestRecentLocation() Sorts all cached locations using {@link BestLocationComparator} and returns first (best) one.
     */
    public void storeNewLocation(final ContentResolver resolver, final Location location) {
        // Emitted before the provider may be cleared, so map subscribers get the location with its
        // provider intact.
        locationSubject.onNext(location);

        if(!LocationUtils.isDeviceLocationEnabled(resolver)){
            // Mutates the caller's Location object itself.
            location.setProvider(null);
        }

        lastLocationsSubject.onNext(location);
    }

    private boolean isRecent(final Location location) {
        // Uses wall-clock time, so a fix from 25 seconds ago counts as recent and one from 30 or
        // more seconds ago does not.
        return Calendar.getInstance().getTimeInMillis() - location.getTime() < MAX_TIME_TO_BACKEND_MILLIS;
    }
}
