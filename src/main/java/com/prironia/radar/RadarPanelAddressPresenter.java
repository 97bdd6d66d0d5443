/*
 * Shows the address of a selected radar in the panel detail view. showRadarAndLoadAddress pushes a
 * radar into a subject. While started, each radar first sets a loading text, then its address is
 * looked up and written to the view. Calls must come in order: onViewCreated, then onStart, then
 * onStop.
 */
package com.prironia.radar;

import com.prironia.R;
import com.prironia.model.Radar;
import com.prironia.region.GeocoderFactory;
import com.prironia.rx.ViewActionSubscriber;
import com.prironia.view.panel.RadarPanelDetailView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class RadarPanelAddressPresenter {
    private final GeocoderFactory geocoderFactory;
    /**
     * A PublishSubject delivers only to current subscribers, so radars pushed before onStart or
     * after onStop are lost, not replayed.
     */
    private PublishSubject<Radar> radarSubject = PublishSubject.a();
    private RadarPanelDetailView radarDetailView;
    private Subscription subscription;

    public RadarPanelAddressPresenter(GeocoderFactory geocoderFactory) {
        this.geocoderFactory = geocoderFactory;
    }

    public void onStart() {
        // The method reference radarDetailView::setRadarAddress is evaluated here, so a view that
        // is still null throws at once.
        subscription = new CompositeSubscription(subscribeToRadarPanelDisplay());
    }

    public void onViewCreated(RadarPanelDetailView radarPanelDetailView) {
        radarDetailView = radarPanelDetailView;
    }

    public void onStop() {
        // Throws a NullPointerException if onStart was never called.
        subscription.unsubscribe();
    }

    public void showRadarAndLoadAddress(Radar radar) {
        radarSubject.onNext(radar);
    }

    private Subscription subscribeToRadarPanelDisplay() {
        // switchMap drops the pending lookup for an earlier radar when a new one arrives, so a
        // slow old address cannot overwrite the newer one.
        return radarSubject
                .doOnNext(radar -> radarDetailView.setRadarAddress(R.string.panel_radar_loading_address))
                .switchMap(radar -> getAddress(radar))
                .observeOn(AndroidSchedulers.a())
                .subscribe(ViewActionSubscriber.create(radarDetailView::setRadarAddress, "Failed to show radar on panel"));
    }

    private Observable<String> getAddress(Radar radar) {
        // A geocoder failure becomes an empty string, so the view gets an empty address and the
        // stream keeps serving later radars.
        return geocoderFactory.getGeocoder().getAddress(radar.coordinates.latitude, radar.coordinates.longitude)
                .onErrorReturn(e -> "");
    }
}
