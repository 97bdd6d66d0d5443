/*
 * Describes one map camera move, built through the nested Builder. The builder takes the required
 * camera update and movement type, and its optional setters add a tag, an execution flag and a
 * duration. build copies every builder field into the event, so anything left unset keeps the
 * builder's defaults: no tag (null), the DEFAULT flag and a duration of 0.
 */
package com.prironia.map.composer;

import net.syvodor.maps.CameraUpdate;

public class CameraOperatorEvent {

    public final CameraUpdate cameraUpdate;
    /**
     * The constructor always overwrites these initializers with the builder's values, so only the
     * builder's defaults take effect.
     */
    public MapMovementType mapMovementType = MapMovementType.ANIMATE;
    public MapMovementTag mapMovementTag;
    public ExecutionFlag executionFlag = ExecutionFlag.DEFAULT;
    public int duration;


    public enum MapMovementType {
        MOVE, ANIMATE, ANIMATE_DURATION
    }

    public enum MapMovementTag {
        RESERVATION,
        USER_POSITION,
        RENTAL,
        RADAR,
        SEARCH,
        LOCATE_ME,
        MARKER,
        INPUT_VEHICLE,
        INITIAL
    }

    public enum ExecutionFlag {
        EXECUTE_NEXT_IMMEDIATELY,
        DEFAULT
    }

    CameraOperatorEvent(Builder builder) {
        this.cameraUpdate = builder.cameraUpdate;
        this.mapMovementType = builder.mapMovementType;
        this.mapMovementTag = builder.mapMovementTag;
        this.executionFlag = builder.executionFlag;
        this.duration = builder.duration;
    }

    public static class Builder {

        final CameraUpdate cameraUpdate;
        MapMovementType mapMovementType = MapMovementType.ANIMATE;
        MapMovementTag mapMovementTag;
        ExecutionFlag executionFlag = ExecutionFlag.DEFAULT;
        int duration;

        /**
         * The type given here replaces the ANIMATE default, so passing null leaves the event
         * without a movement type.
         */
        public Builder(CameraUpdate cameraUpdate, MapMovementType mapMovementType) {
            this.cameraUpdate = cameraUpdate;
            this.mapMovementType = mapMovementType;
        }

        public Builder mapMovementTag(MapMovementTag mapMovementTag) {
            this.mapMovementTag = mapMovementTag;
            return this;
        }

        public Builder executionFlag(ExecutionFlag executionFlag) {
            this.executionFlag = executionFlag;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public CameraOperatorEvent build() {
            return new CameraOperatorEvent(this);
        }
    }


    @Override
    public String toString() {
        return cameraUpdate.toString() + "/ " + mapMovementType + "/ " + mapMovementTag + " / " + duration;
    }
}
