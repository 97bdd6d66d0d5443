/*
 * Holds a single from/until time range as epoch milliseconds and parcels it as two longs. They are
 * written and read back in the same from-then-until order through writeToParcel, CREATOR and the
 * Parcel constructor.
 */
package com.prironia.android.cow.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class TimespanParcelable implements Parcelable
{
    private long from;
    private long until;

    /**
     * Both Dates must be non-null. Nothing here requires from to precede until.
     */
    public TimespanParcelable( final Date from, final Date until )
    {
        this.from = from.getTime();
        this.until = until.getTime();
    }

    TimespanParcelable( final Parcel src )
    {
        this.from = src.readLong();
        this.until = src.readLong();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( final Parcel dest, final int flags )
    {
        // The order must match the Parcel constructor, which reads from before until.
        dest.writeLong( from );
        dest.writeLong( until );
    }

    public static final Creator<TimespanParcelable> CREATOR = new Creator<TimespanParcelable>()
    {
        @Override
        public TimespanParcelable createFromParcel( final Parcel source )
        {
            return new TimespanParcelable( source );
        }

        @Override
        public TimespanParcelable[] newArray( final int size )
        {
            return new TimespanParcelable[size];
        }
    };

    @Override
    public String toString()
    {
        return "TimespanParcelable{" + "from=" + from + ", until=" + until + '}';
    }
}
