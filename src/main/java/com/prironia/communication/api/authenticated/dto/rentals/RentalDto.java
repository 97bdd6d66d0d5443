/*
 * Describes one finished rental as received from the authenticated API: who paid, which car, where
 * and when the trip began and ended, and what it cost. All fields are public and final, and only
 * the constructor sets them. Price lines hang off priceItems, while the totals sit in the float
 * amount fields. toString gives a one-line dump for logging.
 */
package com.prironia.communication.api.authenticated.dto.rentals;

import androidx.annotation.Keep;

import com.prironia.model.Vehicle;

import java.util.Currency;
import java.util.List;

@SuppressWarnings("unused")
@Keep
public class RentalDto {

    public final String paymentProfileName;
    /**
     * An int here, whereas LocationDto keeps its location id as a long.
     */
    public final int locationId;
    public final String numberPlate;

    public final Vehicle.Series buildSeries;

    public final TripTimeDto startTime;
    public final String startAddress;
    /**
     * The coordinates are boxed Floats, so a start or end position can be null, while the money
     * amounts are primitives and read 0 when unset.
     */
    public final Float startLatitude;
    public final Float startLongitude;

    public final TripTimeDto endTime;
    public final String endAddress;
    public final Float endLatitude;
    public final Float endLongitude;

    /**
     * A java.util.Currency object, whereas LocationDto carries its currency as a plain String.
     */
    public final Currency currency;
    /**
     * The constructor stores the list reference as given, so later changes to that list show
     * through this object.
     */
    public final List<PriceItemDto> priceItems;
    /**
     * Kept as text rather than a number, so any arithmetic on it needs parsing first.
     */
    public final String creditsUsed;
    public final float amountGross;
    public final float amountNet;
    public final float amountVat;
    public final float amountCharged;
    public final boolean creditInformationRetrieved;

    public RentalDto(String paymentProfileName, int locationId, String numberPlate,
                     Vehicle.Series buildSeries,
                     TripTimeDto startTime, String startAddress, Float startLatitude, Float startLongitude, TripTimeDto endTime, String endAddress, Float endLatitude, Float endLongitude,
                     Currency currency, List<PriceItemDto> priceItems, String creditsUsed, float amountGross, float amountNet, float amountVat, float amountCharged, boolean creditInformationRetrieved) {
        this.paymentProfileName = paymentProfileName;
        this.locationId = locationId;
        this.numberPlate = numberPlate;

        this.buildSeries = buildSeries;

        this.startTime = startTime;
        this.startAddress = startAddress;
        this.startLatitude = startLatitude;
        this.startLongitude = startLongitude;

        this.endTime = endTime;
        this.endAddress = endAddress;
        this.endLatitude = endLatitude;
        this.endLongitude = endLongitude;

        this.creditsUsed = creditsUsed;
        this.currency = currency;
        this.priceItems = priceItems;
        this.amountGross = amountGross;
        this.amountNet = amountNet;
        this.amountVat = amountVat;
        this.amountCharged = amountCharged;
        this.creditInformationRetrieved = creditInformationRetrieved;
    }

    /**
     * Single quotes wrap each String field, so a null string prints as 'null' in quotes.
     * TripTimeDto and PriceItemDto do not override toString, so those values print with Object's
     * default class-and-hash form.
     */
    @Override
    public String toString() {
        return "RentalDto{" +
                "paymentProfileName='" + paymentProfileName + '\'' +
                ", locationId=" + locationId +
                ", numberPlate='" + numberPlate + '\'' +
                ", buildSeries=" + buildSeries +
                ", startTime=" + startTime +
                ", startAddress='" + startAddress + '\'' +
                ", startLatitude=" + startLatitude +
                ", startLongitude=" + startLongitude +
                ", endTime=" + endTime +
                ", endAddress='" + endAddress + '\'' +
                ", endLatitude=" + endLatitude +
                ", endLongitude=" + endLongitude +
                ", currency=" + currency +
                ", priceItems=" + priceItems +
                ", creditsUsed='" + creditsUsed + '\'' +
                ", amountGross=" + amountGross +
                ", amountNet=" + amountNet +
                ", amountVat=" + amountVat +
                ", amountCharged=" + amountCharged +
                ", creditInformationRetrieved=" + creditInformationRetrieved +
                '}';
    }
}
