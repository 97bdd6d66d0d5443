/*
 * Funnels camera move requests into one stream: addNext filters each event against the last
 * accepted one, records it and publishes it to subscribers. The last accepted event is the state
 * shared by the filtering and the replay, where a new subscriber first receives that event if it
 * came from a search. clearLastEvent resets that state.
 */
package com.prironia.map.camera;

import com.prironia.utils.LogWrapper;

import rx.Observable;
import rx.subjects.PublishSubject;

public class CameraOperatorModel {
    private final PublishSubject<CameraEvent> subject = PublishSubject.create();
    CameraEvent lastAddedEvent;

    public void addNext(CameraEvent cameraEvent) {
        LogWrapper.d("request: " + cameraEvent);

        // Dropped events leave lastAddedEvent unchanged, so after SEARCH every following INITIAL
        // is dropped until another event is accepted or clearLastEvent runs.
        cameraEvent = filterEvents(cameraEvent);

        if (cameraEvent != null) {
            lastAddedEvent = cameraEvent;
            subject.onNext(cameraEvent);
        }
    }

    public void clearLastEvent() {
        lastAddedEvent = null;
    }

    public Observable<CameraEvent> getCameraEventsObservable() {
        // A PublishSubject alone gives late subscribers nothing earlier; the compose step adds the
        // search replay.
        return subject.compose(this::startWithSearchEvent);
    }

    public boolean isLastEventSearch() {
        return lastAddedEvent != null && MapMovementSource.SEARCH.equals(lastAddedEvent.mapMovementSource);
    }

    public boolean isLastEventMarker() {
        return lastAddedEvent != null && MapMovementSource.MARKER.equals(lastAddedEvent.mapMovementSource);
    }

    final Observable<CameraEvent> startWithSearchEvent(Observable<CameraEvent> cameraEventObservable) {
        // defer checks lastAddedEvent at each subscription rather than when the observable is
        // built.
        return Observable.defer(() -> isLastEventSearch() ?
                cameraEventObservable.startWith(lastAddedEvent) : cameraEventObservable);
    }

    /**
     * Drops an initial event that follows a search event, and a user position event that follows
     * an input vehicle or reservation event.
     *
     * @return the event itself, or null if it was dropped
     */
    private CameraEvent filterEvents(CameraEvent cameraEvent) {
        if (lastAddedEvent == null || cameraEvent == null) {
            return cameraEvent;
        }

        if (MapMovementSource.INITIAL.equals(cameraEvent.mapMovementSource) && MapMovementSource.SEARCH.equals(lastAddedEvent.mapMovementSource)) {
            return null;
        } else if (MapMovementSource.USER_POSITION.equals(cameraEvent.mapMovementSource) &&
                (MapMovementSource.INPUT_VEHICLE.equals(lastAddedEvent.mapMovementSource) || MapMovementSource.RESERVATION.equals(lastAddedEvent.mapMovementSource))) {
            return null;
        }

        return cameraEvent;
    }
}
