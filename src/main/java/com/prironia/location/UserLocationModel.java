/*
 * Caches locations from the GPS position provider and exposes them in three ways: a shared
 * replayed stream, a subject holding the latest location, and a cached history from which a best
 * recent fix is picked. The constructor routes each upstream location through storeNewLocation
 * before replay, and only that side effect feeds both subjects. getBestRecentLocation ranks the
 * cached history and then rejects fixes that are stale or that were marked while device location
 * was off.
 */
package com.prironia.location;

import android.content.ContentResolver;
import android.location.Location;

import com.prironia.region.GpsPositionProviderImpl;
import com.prironia.utils.DeviceUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.ReplaySubject;

/**
 * Keeps track of the most recent user location.
 */
public class UserLocationModel {

    /**
     * This 20-second window is passed to BestLocationComparator when the cache is ranked.
     */
    private static final long SAFE_LOCATIONS_TIME_MILLIS = TimeUnit.SECONDS.toMillis(20);
    /**
     * This is the maximum age, 30 seconds, a fix may have for getBestRecentLocation to return it.
     */
    private static final long MAX_TIME_TO_BACKEND_MILLIS = TimeUnit.SECONDS.toMillis(30);

    private final BehaviorSubject<Location> locationSubject = BehaviorSubject.a(null);
    private final ReplaySubject<Location> lastLocationsSubject = ReplaySubject.a(4);
    private final Observable<Location> locationObservable;

    private final GpsPositionProviderImpl locationProvider;

    public UserLocationModel(GpsPositionProviderImpl locationProvider, ContentResolver contentResolver) {
        this.locationProvider = locationProvider;
        // replay(1) shares one upstream between subscribers, so storeNewLocation runs once per
        // emitted location, and late subscribers get the latest value.
        this.locationObservable = this.locationProvider
            .getUserLocationObservable()
            .doOnNext(location -> storeNewLocation(contentResolver, location))
            .replay(1)
            .a();
    }

    public Observable<Location> requestAndCacheUserLocation() {
        return locationObservable;
    }

    public void updateRegion() {
        locationProvider.updateRegion();
    }

    public Observable<Location> getLocationObservable() {
        // Null values are dropped, so subscribers see only real locations.
        return locationSubject
                .filter(location -> location != null);
    }

    public Observable<Location> getFreshLocationObservable() {
        // A BehaviorSubject hands new subscribers its current value, and skip(1) drops it. As a
        // result only the next location stored after subscribing is emitted, and then the stream
        // completes.
        return locationSubject
                .skip(1)
                .take(1);
    }

    /**
     * Returns the best of the last cached locations.
     * It must be newer than 30 seconds and have a provider, otherwise null is returned.
     * @return The best last location.
     */
    public Location getBestRecentLocation() {
        // The result stays null unless the cache check passes and the top-ranked cached location
        // both has a provider and is under 30 seconds old.
        Location gpsLocation = null;
        if (lastLocationsSubject.b()) {
            gpsLocation = sortCachedList().get(0);
            // A null provider marks a fix stored while device location was disabled (see
            // storeNewLocation), so such fixes are never returned.
            if (gpsLocation.getProvider() == null || !isRecent(gpsLocation)) {
                gpsLocation = null;
            }
        }
        return gpsLocation;
    }

    private List<Location> sortCachedList() {
        // This copies the cached values into a list. The list from Arrays.asList is fixed-size but
        // can be sorted in place.
        List<Location> locationList = Arrays.asList(lastLocationsSubject.a(new Location[lastLocationsSubject.a()]));
        Collections.sort(locationList, new BestLocationComparator(40, SAFE_LOCATIONS_TIME_MILLIS));
        return locationList;
    }

    protected void storeNewLocation(ContentResolver contentResolver, Location loc) {
        locationSubject.onNext(loc);
        if (!DeviceUtils.isDeviceLocationEnabled(contentResolver)) {
            // The provider is cleared on the same object already passed to locationSubject. Its
            // held value therefore ends up without a provider too.
            loc.setProvider(null);
        }
        lastLocationsSubject.onNext(loc);
    }

    private boolean isRecent(Location location) {
        Calendar currentTime = Calendar.getInstance();
        // For example, a fix 25,000 ms old counts as recent. One exactly 30,000 ms old does not,
        // because the test is a strict less-than.
        long timeDifference = currentTime.getTimeInMillis() - location.getTime();
        return timeDifference < MAX_TIME_TO_BACKEND_MILLIS;
    }
}
