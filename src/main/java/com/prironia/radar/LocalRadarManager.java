package com.prironia.radar;

import com.prironia.model.Radar;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * This class manages the state of local radar identity.
 * We use BehaviourSubject in order to provide ability to get currentLocalRadar synchronously
 */
public class LocalRadarManager {

    private BehaviorSubject<Radar> localRadarSubject;

    public LocalRadarManager() {
        // Starts with null, so getCurrentLocalRadar returns null until a radar is set and
        // subscribers first receive null.
        this.localRadarSubject = BehaviorSubject.a((Radar) null);
    }

    public Radar getCurrentLocalRadar() {
        // Returns the latest value synchronously, null included.
        return localRadarSubject.b();
    }

    public void setCurrentLocalRadar(Radar radar) {
        localRadarSubject.onNext(radar);
    }

    public Observable<Radar> getRadar() {
        return localRadarSubject;
    }
}
