/*
 * Groups a location, an amount, a list of Details, a currency and an optional Float value into an
 * immutable Parcelable, with Lombok generating equality, toString, a builder class and the
 * all-fields constructor. Because the Lombok builder method name is set to empty, builder() is
 * written by hand, and rebuildFrom starts a builder already holding every field of an existing
 * instance, so a caller can change some fields and build a new object. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.prironia.model.freeminutes;

import android.os.Parcel;
import android.os.Parcelable;

import com.prironia.model.Location;
import com.prironia.utils.proguard.KeepNames;

import java.beans.ConstructorProperties;
import java.util.Currency;
import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

@KeepNames
@ToString
@EqualsAndHashCode
@Builder(builderMethodName = "")
@RequiredArgsConstructor(onConstructor = @__({
        @ConstructorProperties({
                "location",
                "amount",
                "detailsList",
                "currency",
                "value"
        })
}))
public class FreeMinutes implements Parcelable {

    public final Location location;
    public final int amount;
    public final List<Details> detailsList;
    public final Currency currency;
    public final Float value;

    protected FreeMinutes(Parcel in) {
        location = in.readParcelable(Location.class.getClassLoader());
        amount = in.readInt();
        // Entries are rebuilt through Details.CREATOR, matching the writeTypedList call in
        // writeToParcel.
        detailsList = in.createTypedArrayList(Details.CREATOR);
        currency = (Currency) in.readSerializable();
        // readValue pairs with writeValue, which records the value's type, so a null boxed Float
        // is read back as null.
        value = (Float) in.readValue(Float.class.getClassLoader());
    }

    public static final Creator<FreeMinutes> CREATOR = new Creator<FreeMinutes>() {
        @Override
        public FreeMinutes createFromParcel(Parcel in) {
            return new FreeMinutes(in);
        }

        @Override
        public FreeMinutes[] newArray(int size) {
            return new FreeMinutes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(location, flags);
        dest.writeInt(amount);
        dest.writeTypedList(detailsList);
        dest.writeSerializable(currency);
        dest.writeValue(value);
    }

    public static FreeMinutesBuilder builder() {
        return new FreeMinutesBuilder();
    }

    // Sets all five fields, so build() on the result gives an object equal to the input; a null
    // argument throws NullPointerException on the first field read.
    public static FreeMinutesBuilder rebuildFrom(FreeMinutes freeMinutes) {
        return builder()
                .amount(freeMinutes.amount)
                .detailsList(freeMinutes.detailsList)
                .location(freeMinutes.location)
                .currency(freeMinutes.currency)
                .value(freeMinutes.value);
    }
}
