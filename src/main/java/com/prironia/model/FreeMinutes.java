/*
 * Models free minutes for a location, with an optional list of Details entries that hold minute
 * counts and an optional validity window, and moves both through an Android Parcel. Lombok
 * supplies builders, all-args constructors, equals, hashCode and toString. The hand-written Parcel
 * constructors must read fields in exactly the order that writeToParcel writes them.
 */
package com.prironia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.b.a.ai;
import org.b.a.b.c_2;

@Builder
@ToString
@EqualsAndHashCode
@AllArgsConstructor
public class FreeMinutes implements Parcelable {

    public final String location;
    public final int amount;
    public final List<Details> detailsList;

    @Builder
    @ToString
    @EqualsAndHashCode
    @AllArgsConstructor
    public static class Details implements Parcelable {

        public String description;
        public int minutesLeft;
        public int minutesTotal;
        public int minutesUsed;
        public ai validFrom;
        public ai validTo;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.description);
            dest.writeInt(this.minutesLeft);
            dest.writeInt(this.minutesTotal);
            dest.writeInt(this.minutesUsed);
            // A null time is written as an empty string, and a set time as the String returned by
            // a(c_2.i).
            dest.writeString(this.validFrom != null ? this.validFrom.a(c_2.i) : "");
            dest.writeString(this.validTo != null ? this.validTo.a(c_2.i) : "");
        }

        /**
         * Mirrors writeToParcel field by field, so changing the order on one side only would
         * misalign every later read.
         */
        protected Details(Parcel in) {
            this.description = in.readString();
            this.minutesLeft = in.readInt();
            this.minutesTotal = in.readInt();
            this.minutesUsed = in.readInt();
            String validFromString = in.readString();
            // Null or empty text decodes to null, which matches the empty string written for a
            // missing time. Any other text is passed to ai.a with c_2.i.
            this.validFrom = validFromString == null || validFromString.isEmpty() ? null : ai.a(validFromString, c_2.i);
            String validToString = in.readString();
            this.validTo = validToString == null || validToString.isEmpty() ? null : ai.a(validToString, c_2.i);
        }

        public static final Creator<Details> CREATOR = new Creator<Details>() {
            @Override
            public Details createFromParcel(Parcel source) {
                return new Details(source);
            }

            @Override
            public Details[] newArray(int size) {
                return new Details[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.location);
        dest.writeInt(this.amount);
        // A presence byte comes first so that a null detailsList is read back as null rather than
        // as an empty list.
        if (this.detailsList == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.detailsList);
        }
    }

    protected FreeMinutes(Parcel in) {
        this.location = in.readString();
        this.amount = in.readInt();
        // Only byte 1 signals a list, and Details' class loader lets readList find Details.CREATOR
        // for each entry.
        if (in.readByte() == 0x01) {
            this.detailsList = new ArrayList<Details>();
            in.readList(this.detailsList, Details.class.getClassLoader());
        } else {
            this.detailsList = null;
        }
    }

    public static final Creator<FreeMinutes> CREATOR = new Creator<FreeMinutes>() {
        @Override
        public FreeMinutes createFromParcel(Parcel source) {
            return new FreeMinutes(source);
        }

        @Override
        public FreeMinutes[] newArray(int size) {
            return new FreeMinutes[size];
        }
    };
}
