/*
 * Turns user actions on a RadarPanelDetailView into streams of Radar values, all built from one
 * shared field, lastRadar. A caller must hand in the shown radar through updateRadar first; the
 * radius and validFrom streams copy lastRadar with one field replaced, and they throw
 * IllegalStateException while it is still null. The committed radius and validFrom streams write
 * their copy back into lastRadar, so edits build on each other. The delete, create and date-time
 * streams just emit whatever lastRadar holds at that moment.
 */
package com.prironia.radar;

import com.prironia.model.Radar;
import com.prironia.utils.LogWrapper;
import com.prironia.view.panel.RadarPanelDetailView;

import org.b.a.q;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Events originating from RadarPanelDetailView.java.
 */
public class RadarPanelEvents {

    private final RadarPanelDetailView radarDetailView;

    private PublishSubject<q> validFromSubject = PublishSubject.a();
    private Radar lastRadar;

    public RadarPanelEvents(RadarPanelDetailView radarDetailView) {
        this.radarDetailView = radarDetailView;
    }

    public void updateRadar(Radar newRadar) {
        LogWrapper.d("Updating the lastRadar of the panel to: " + newRadar);
        lastRadar = newRadar;
    }

    public Observable<Radar> radarRadiusChanged() {
        return radarDetailView.radiusChanged()
                .map(this::createRadarWithUpdatedRadius)
                .doOnNext(this::updateRadar);
    }

    /**
     * Unlike radarRadiusChanged, this does not store the copy, so each emission starts again from
     * the last committed radar: with lastRadar at radius 500, emitting 600 then 700 yields copies
     * with those radii while lastRadar stays at 500.
     */
    public Observable<Radar> radarRadiusOnChange() {
        return radarDetailView.radiusOnChange()
                .map(this::createRadarWithUpdatedRadius);
    }

    public Observable<Radar> radarDeleted() {
        return radarDetailView.deleted().map(e -> lastRadar);
    }

    public Observable<Radar> radarCreated() {
        return radarDetailView.created().map(e -> lastRadar);
    }

    public Observable<Radar> dateTimeSelected() {
        return radarDetailView.dateTimeSelected().map(e -> lastRadar);
    }

    public Observable<Radar> radarValidFromChanged() {
        return validFromSubject.map(this::createRadarWithUpdatedValidFrom)
                .doOnNext(this::updateRadar);
    }

    public void validFromSelected(q validFrom) {
        validFromSubject.onNext(validFrom);
    }

    final Radar createRadarWithUpdatedValidFrom(q validFrom) {
        assertLocalRadarExists();

        return Radar.fromRadar(lastRadar)
                .validFrom(validFrom)
                .validUntil(null)
                .build();
    }

    final Radar createRadarWithUpdatedRadius(int radius) {
        assertLocalRadarExists();

        return Radar.fromRadar(lastRadar)
                .radius(radius)
                .build();
    }

    private void assertLocalRadarExists() {
        if (lastRadar == null) {
            throw new IllegalStateException(
                    "User interacted with RadarPanelDetailView but there was no " +
                            "radar stored in RadarPanelEvents class." +
                            "Be sure to use .updateRadar(Radar) when showing the RadarPanelDetailView");
        }
    }
}
