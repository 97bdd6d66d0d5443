/*
 * Describes one camera move request: the update to apply, which source asked for it, and how the
 * camera should move (animate, move, or animate with a duration). When no movement type is given,
 * the constructor derives one from the source. INITIAL and INPUT_VEHICLE have no default, so they
 * must pass a type explicitly or construction throws. An optional cancelable callback and a
 * duration travel with the event.
 */
package com.prironia.map.camera;

import net.syvodor.maps.AnyMap;
import net.syvodor.maps.CameraUpdate;

public class CameraEvent {
    public final CameraUpdate cameraUpdate;
    public AnyMap.CancelableCallback callback;
    public int duration;
    public MapMovementSource mapMovementSource;
    public MapMovementType mapMovementType = MapMovementType.ANIMATE;

    public CameraEvent(CameraUpdate cameraUpdate, MapMovementSource mapMovementSource) {
        this(cameraUpdate, mapMovementSource, null);
    }

    public CameraEvent(CameraUpdate cameraUpdate, MapMovementSource mapMovementSource, MapMovementType mapMovementType) {
        this.cameraUpdate = cameraUpdate;
        this.mapMovementSource = mapMovementSource;
        // A null type falls back to the source's default, so new CameraEvent(update, SEARCH) gets
        // MOVE and MARKER gets ANIMATE_DURATION.
        this.mapMovementType = mapMovementType == null ? getDefaultAnimationTypeForSource(mapMovementSource) : mapMovementType;
    }

    public CameraEvent(CameraUpdate cameraUpdate, MapMovementSource mapMovementSource, MapMovementType mapMovementType, AnyMap.CancelableCallback callback) {
        this(cameraUpdate, mapMovementSource, mapMovementType);
        this.callback = callback;
    }

    public boolean hasCallback() {
        return callback != null;
    }

    /**
     * Only reached when no type was given; a null source fails in the switch itself with a
     * NullPointerException.
     */
    private MapMovementType getDefaultAnimationTypeForSource(MapMovementSource mapMovementSource) {
        switch (mapMovementSource) {
            case RESERVATION:
            case RENTAL:
            case RADAR:
            case LOCATE_ME:
            case USER_POSITION:
                return MapMovementType.ANIMATE;
            case SEARCH:
                return MapMovementType.MOVE;
            case MARKER:
                return MapMovementType.ANIMATE_DURATION;
            case INITIAL:
            case INPUT_VEHICLE:
                throw new IllegalStateException(mapMovementSource.toString() + " does not have a default type. " +
                        "Please use explicit CameraEvent(CameraUpdate, MapMovementSource, MapMovementType) constuctor");
            default:
                throw new IllegalStateException("Incorrect MapMovementSource");
        }
    }

    /**
     * Duration stays 0 unless set here after construction.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return cameraUpdate.toString() + "/ " + mapMovementType + "/ " + mapMovementSource + " / " + duration;
    }
}
