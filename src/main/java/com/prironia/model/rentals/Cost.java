/*
 * Holds the gross, net and VAT amounts of a rental as immutable floats and passes them between
 * Android components as a Parcelable. equals and hashCode both use all three amounts.
 * writeToParcel and the Parcel constructor must handle the fields in one fixed order. The static
 * formatter reads no instance field; the caller supplies the amount and currency.
 */
package com.prironia.model.rentals;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.prironia.utils.CurrencyFormatter;

import java.util.Currency;

/**
 * DTO class to define the costs of a rental
 */
@Keep
public class Cost implements Parcelable {

    /**
     * Returned unformatted when no currency is given, so a caller still gets a string.
     */
    private static final String EMPTY_VALUE = "0.00";

    /** Total amount */
    public final float amountGross;
    /** Amount without taxes */
    public final float amountNet;
    /** Amount for VAT */
    public final float amountVat;

    public Cost(float amountGross, float amountNet, float amountVat) {
        this.amountGross = amountGross;
        this.amountNet = amountNet;
        this.amountVat = amountVat;
    }

    /**
     * Returns EMPTY_VALUE for a null currency; otherwise the result is whatever CurrencyFormatter
     * produces.
     */
    public static String getFormattedAmount(float amountGross, Currency currency) {
        if (currency == null) return EMPTY_VALUE;

        return CurrencyFormatter.format(amountGross, currency);
    }


    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Cost.class != o.getClass()) return false;

        Cost cost = (Cost) o;

        // Float.compare treats NaN as equal to NaN and treats 0.0f as different from -0.0f, unlike
        // ==.
        if (Float.compare(cost.amountGross, amountGross) != 0) return false;
        if (Float.compare(cost.amountNet, amountNet) != 0) return false;
        return Float.compare(cost.amountVat, amountVat) == 0;

    }

    @Override public int hashCode() {
        // Because -0.0f != +0.0f is false, both zeros hash to 0, so equal objects still share a
        // hash.
        int result = (amountGross != +0.0f ? Float.floatToIntBits(amountGross) : 0);
        result = 31 * result + (amountNet != +0.0f ? Float.floatToIntBits(amountNet) : 0);
        result = 31 * result + (amountVat != +0.0f ? Float.floatToIntBits(amountVat) : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order gross, net, VAT must match the reads in Cost(Parcel); a swap would silently
        // mix up the amounts.
        dest.writeFloat(this.amountGross);
        dest.writeFloat(this.amountNet);
        dest.writeFloat(this.amountVat);
    }

    protected Cost(Parcel in) {
        this.amountGross = in.readFloat();
        this.amountNet = in.readFloat();
        this.amountVat = in.readFloat();
    }

    public static final Parcelable.Creator<Cost> CREATOR = new Parcelable.Creator<Cost>() {
        @Override
        public Cost createFromParcel(Parcel source) {
            return new Cost(source);
        }

        @Override
        public Cost[] newArray(int size) {
            return new Cost[size];
        }
    };
}
