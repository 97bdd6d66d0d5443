/*
 * Holds one priced line of a rental: a type, a count, a text, a unit, and gross, net and VAT
 * amounts, all set once by the constructor.
 */
package com.prironia.communication.api.authenticated.dto.rentals;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
@Keep
public class PriceItemDto {

    public final String type;
    /**
     * Gson fills this field from the JSON key count; being an Integer, it can hold null, unlike
     * the primitive float amounts below.
     */
    @SerializedName("count")
    public final Integer value;
    public final String description;
    public final String unit;
    public final float amountGross;
    public final float amountNet;
    public final float amountVat;

    public PriceItemDto(String type, Integer value, String description, String unit, float amountGross, float amountNet, float amountVat) {
        this.type = type;
        this.value = value;
        this.description = description;
        this.unit = unit;
        this.amountGross = amountGross;
        this.amountNet = amountNet;
        this.amountVat = amountVat;
    }
}
