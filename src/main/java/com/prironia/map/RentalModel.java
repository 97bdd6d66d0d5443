/*
 * Turns the user's location, the rental panel's vertical offset and the map fragment's ratio into
 * map bounds to frame the user. The three setters push values into BehaviorSubjects, and
 * getMapOffsetBounds combines their latest values. The stream passes them on only while the rental
 * panel is marked active, and calculatePeldeDexMapBounds builds one LatLngBounds per combination.
 * The panel counts as active from the first setRentalFragmentOffset call until
 * setRentalFragmentInactiveState.
 */
package com.prironia.map;

import java.beans.ConstructorProperties;

import net.syvodor.maps.model.LatLng;
import net.syvodor.maps.model.LatLngBounds;
import net.syvodor.maps.util.SphericalUtil;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class RentalModel {

    /**
     * BehaviorSubjects replay their latest value, so a subscriber that arrives late still gets
     * bounds once all three have been set.
     */
    private final BehaviorSubject<Float> observableRentalFragmentOffset = BehaviorSubject.create();
    private final BehaviorSubject<Float> observableMapFragmentRatio = BehaviorSubject.create();
    private final BehaviorSubject<LatLng> observableUserLocation = BehaviorSubject.create();

    /**
     * Read by the filter at emission time; clearing it emits nothing and only suppresses later
     * combinations.
     */
    private boolean isRentalFragmentActive;

    public Observable<LatLngBounds> getMapOffsetBounds() {
        // combineLatest stays silent until every subject has a value, then re-emits whenever any
        // one of them changes.
        return Observable.combineLatest(observableUserLocation, observableRentalFragmentOffset, observableMapFragmentRatio,
                (location, offset, ratio) -> new BoundsCalculationParameters(location, offset, ratio))
                .filter(params -> isRentalFragmentActive)
                .map(params -> calculatePeldeDexMapBounds(params));
    }

    final LatLngBounds calculatePeldeDexMapBounds(BoundsCalculationParameters params) {
        // Example: ratio 1.5 gives height 300; offset 0.25 then puts 75 above the location at
        // heading 0 and 225 below at heading 180, with 100 to each side at headings 90 and 270.
        float height = 200 * params.getMapFragmentRatio();
        float offset = params.getRentalFragmentVerticalOffset() * height;

        LatLng location = params.getLocation();

        return LatLngBounds.builder()
                .include(SphericalUtil.computeOffset(location, offset, 0))
                .include(SphericalUtil.computeOffset(location, height - offset, 180))
                .include(SphericalUtil.computeOffset(location, 100, 90))
                .include(SphericalUtil.computeOffset(location, 100, 270))
                .build();
    }

    public void setMapFragmentRatio(float newRatio) {
        observableMapFragmentRatio.onNext(newRatio);
    }

    public void setRentalFragmentOffset(float offset) {
        // Set before onNext so the combination this value triggers already passes the filter.
        isRentalFragmentActive = true;
        observableRentalFragmentOffset.onNext(offset);
    }

    public void setRentalFragmentInactiveState() {
        isRentalFragmentActive = false;
    }

    public void setUserLocation(LatLng location) {
        observableUserLocation.onNext(location);
    }

    class BoundsCalculationParameters {
        private final LatLng location;
        private final float rentalFragmentVerticalOffset;
        private final float mapFragmentRatio;

        @ConstructorProperties({"location", "rentalFragmentVerticalOffset", "mapFragmentRatio"})
        public BoundsCalculationParameters(LatLng location, float rentalFragmentVerticalOffset, float mapFragmentRatio) {
            this.location = location;
            this.rentalFragmentVerticalOffset = rentalFragmentVerticalOffset;
            this.mapFragmentRatio = mapFragmentRatio;
        }

        public LatLng getLocation() {
            return location;
        }

        public float getRentalFragmentVerticalOffset() {
            return rentalFragmentVerticalOffset;
        }

        public float getMapFragmentRatio() {
            return mapFragmentRatio;
        }
    }
}
