/*
 * Holds one free-minutes entry's description, three minute counts and two validity bounds as
 * public final fields, with Lombok generating the builder, equality, toString and the all-fields
 * constructor. It is Parcelable: writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two bounds travel
 * as text formatted and parsed with DateTimeFormatter.i_3.
 */
package com.prironia.model.freeminutes;

import android.os.Parcel;
import android.os.Parcelable;

import com.prironia.utils.proguard.KeepNames;

import java.beans.ConstructorProperties;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.p;

@KeepNames
@ToString
@EqualsAndHashCode
@Builder
@RequiredArgsConstructor(onConstructor = @__({@ConstructorProperties({"description", "minutesLeft", "minutesTotal", "minutesUsed", "validFrom", "validTo"})}))
public class Details implements Parcelable {

    public final String description;
    public final int minutesLeft;
    public final int minutesTotal;
    public final int minutesUsed;
    public final p validFrom;
    public final p validTo;

    protected Details(Parcel in) {
        description = in.readString();
        minutesLeft = in.readInt();
        minutesTotal = in.readInt();
        minutesUsed = in.readInt();
        // A missing date is written as an empty string
        String validFromText = in.readString();
        // A null or empty string yields a null field rather than a parse call, so a null bound
        // written by writeToParcel comes back as null.
        validFrom = validFromText == null || validFromText.isEmpty() ? null : p.a(validFromText, DateTimeFormatter.i_3);
        String validToText = in.readString();
        validTo = validToText == null || validToText.isEmpty() ? null : p.a(validToText, DateTimeFormatter.i_3);
    }

    public static final Creator<Details> CREATOR = new Creator<Details>() {
        @Override
        public Details createFromParcel(Parcel in) {
            return new Details(in);
        }

        @Override
        public Details[] newArray(int size) {
            return new Details[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor one for one; adding or
        // moving a write without the matching read shifts every later value.
        dest.writeString(description);
        dest.writeInt(minutesLeft);
        dest.writeInt(minutesTotal);
        dest.writeInt(minutesUsed);
        dest.writeString(validFrom != null ? validFrom.a(DateTimeFormatter.i_3) : "");
        dest.writeString(validTo != null ? validTo.a(DateTimeFormatter.i_3) : "");
    }
}
