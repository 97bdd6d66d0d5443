/*
 * A parcelable set of location request settings with chained setters for interval, duration and
 * priority. The interval defaults to 600000, the duration to 3600000 and the priority to low
 * power. expirationTime and numUpdates default to their type's maximum and have no setters.
 * Writing and reading the parcel must use the same field order.
 */
package net.syvodor.location;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationRequest implements Parcelable {

    private long expirationTime = Long.MAX_VALUE;

    private long interval = 600000;

    private long duration = 3600000;

    private int numUpdates = Integer.MAX_VALUE;

    private Priority priority = Priority.LOW_POWER;

    private float smallestDisplacement = 0f;

    public LocationRequest() {
    }

    /**
     * The fields are read in the same order writeToParcel writes them. A -1 becomes a null
     * priority, and any other value indexes Priority.values(), so reordering the enum constants
     * would map stored ordinals to different priorities.
     */
    protected LocationRequest(Parcel in) {
        expirationTime = in.readLong();
        interval = in.readLong();
        duration = in.readLong();
        numUpdates = in.readInt();
        int tmpPriority = in.readInt();
        priority = tmpPriority == -1 ? null : Priority.values()[tmpPriority];
        smallestDisplacement = in.readFloat();
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /**
     * Each setter returns this, so calls chain, as in
     * create().setInterval(1000).setPriority(Priority.HIGH_ACCURACY).
     */
    public LocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public LocationRequest setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public LocationRequest setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public long getInterval() {
        return interval;
    }

    public long getDuration() {
        return duration;
    }

    public int getNumUpdates() {
        return numUpdates;
    }

    public Priority getPriority() {
        return priority;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(expirationTime);
        dest.writeLong(interval);
        dest.writeLong(duration);
        dest.writeInt(numUpdates);
        // A null priority is written as -1 because ordinals start at 0.
        dest.writeInt(priority == null ? -1 : priority.ordinal());
        dest.writeFloat(smallestDisplacement);
    }

    /**
     * Parcelable requires a static CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Creator<LocationRequest> CREATOR = new Creator<LocationRequest>() {
        @Override
        public LocationRequest createFromParcel(Parcel in) {
            return new LocationRequest(in);
        }

        @Override
        public LocationRequest[] newArray(int size) {
            return new LocationRequest[size];
        }
    };

    public enum Priority {
        BALANCED_POWER_ACCURACY, HIGH_ACCURACY, LOW_POWER, NO_POWER
    }
}
