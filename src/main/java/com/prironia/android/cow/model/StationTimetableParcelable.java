/*
 * Carries one station's timetable across Android Parcels. The constructor stores the two optional
 * Dates as nullable epoch-millisecond Longs. writeToParcel writes the station id, the two
 * timestamps and the timespan array in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Changing the order or a type on one side without
 * the other corrupts every later field.
 */
package com.prironia.android.cow.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Date;

public class StationTimetableParcelable implements Parcelable
{
    /**
     * writeLong unboxes this, so stationId must be non-null before the object is parcelled.
     */
    private Long stationId;
    /**
     * Nullable epoch milliseconds, null when no Date was given to the constructor.
     */
    private Long vehicleAlwaysAvailableAfter;
    private Long parkspaceAlwaysAvailableAfter;
    private TimespanParcelable[] timespanParcelables;

    public StationTimetableParcelable( final Long stationId, final Date vehicleAlwaysAvailableAfter,
                                       final Date parkspaceAlwaysAvailableAfter,
                                       final TimespanParcelable[] timespanParcelables )
    {
        this.stationId = stationId;
        this.vehicleAlwaysAvailableAfter =
            vehicleAlwaysAvailableAfter == null ? null : vehicleAlwaysAvailableAfter.getTime();
        this.parkspaceAlwaysAvailableAfter =
            parkspaceAlwaysAvailableAfter == null ? null : parkspaceAlwaysAvailableAfter.getTime();
        this.timespanParcelables = timespanParcelables;
    }

    StationTimetableParcelable( final Parcel src )
    {
        stationId = src.readLong();
        // The timestamps travel through writeSerializable so that a null survives the round trip,
        // which writeLong could not carry.
        final Object o1 = src.readSerializable();
        vehicleAlwaysAvailableAfter = o1 == null ? null : ( Long )o1;
        final Object o2 = src.readSerializable();
        parkspaceAlwaysAvailableAfter = o2 == null ? null : ( Long )o2;
        // readParcelableArray returns a plain Parcelable[], so copy into the typed array
        final Parcelable[] parcelables = src.readParcelableArray( TimespanParcelable.class.getClassLoader() );
        // A null array written by writeToParcel comes back as null, not as an empty array.
        timespanParcelables = parcelables == null ? null
            : Arrays.copyOf( parcelables, parcelables.length, TimespanParcelable[].class );
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( final Parcel dest, final int flags )
    {
        // This write order must mirror the reads in the Parcel constructor exactly.
        dest.writeLong( stationId );
        dest.writeSerializable( vehicleAlwaysAvailableAfter );
        dest.writeSerializable( parkspaceAlwaysAvailableAfter );
        dest.writeParcelableArray( timespanParcelables, flags );
    }

    /**
     * Required by the Parcelable contract, because Android finds this static field by name to
     * rebuild instances.
     */
    public static final Creator<StationTimetableParcelable> CREATOR = new Creator<StationTimetableParcelable>()
    {
        @Override
        public StationTimetableParcelable createFromParcel( final Parcel source )
        {
            return new StationTimetableParcelable( source );
        }

        @Override
        public StationTimetableParcelable[] newArray( final int size )
        {
            return new StationTimetableParcelable[size];
        }
    };

    @Override
    public String toString()
    {
        // Timestamps print as raw millisecond numbers, not as formatted dates.
        return "StationTimetableParcelable{" + "stationId=" + stationId + ", vehicleAlwaysAvailableAfter=" +
            vehicleAlwaysAvailableAfter + ", parkspaceAlwaysAvailableAfter=" + parkspaceAlwaysAvailableAfter +
            ", timespanParcelables=" + Arrays.toString( timespanParcelables ) + '}';
    }
}
