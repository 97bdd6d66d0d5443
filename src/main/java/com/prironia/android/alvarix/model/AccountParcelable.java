/*
 * Wraps an account so Android can pass it through a Parcel. writeToParcel writes the id, the
 * description and the location list, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The account type comes only from the four-argument constructor and
 * appears in toString; the parcel carries the other three fields.
 */
package com.prironia.android.alvarix.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AccountParcelable implements Parcelable {
    private long driverAccountId;
    private AccountTypeParcelable driverAccountType;
    private String description;
    private List<Long> grantedLocationIds;

    public AccountParcelable(long driverAccountId,
                             AccountTypeParcelable driverAccountType,
                             String description,
                             List<Long> grantedLocationIds) {
        this.driverAccountId = driverAccountId;
        this.driverAccountType = driverAccountType;
        this.description = description;
        this.grantedLocationIds = grantedLocationIds;
    }

    public AccountParcelable(Parcel in) {
        // A Parcel has no field names, so reads must follow writeToParcel exactly: long, then
        // string, then list. Reordering either side shifts every later value.
        driverAccountId = in.readLong();
        description = in.readString();
        // readList fills the given list, so it must exist beforehand
        grantedLocationIds = new ArrayList<Long>();
        in.readList(grantedLocationIds, Long.class.getClassLoader());
    }

    public long getDriverAccountId() {
        return driverAccountId;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(driverAccountId);
        parcel.writeString(description);
        parcel.writeList(grantedLocationIds);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<AccountParcelable> CREATOR = new Creator<AccountParcelable>() {
        @Override
        public AccountParcelable createFromParcel(Parcel parcel) {
            return new AccountParcelable(parcel);
        }

        @Override
        public AccountParcelable[] newArray(int i) {
            return new AccountParcelable[i];
        }
    };

    @Override
    public String toString() {
        return "DriverAccountParcelable{" +
                "driverAccountId=" + driverAccountId +
                ", driverAccountType=" + driverAccountType +
                ", description='" + description + '\'' +
                ", grantedLocationIds=" + grantedLocationIds +
                '}';
    }
}
