/*
 * Turns the server's monthly rental responses into the app's MonthRentals model. The public
 * convert walks every response, adds up its three totals, and hands each RentalDto to the private
 * convert. That method drops rentals without a currency and otherwise builds a Rental from
 * extractTrip and extractPaymentDetails. extractPaymentDetails sorts price items into named costs,
 * free minutes and lists split by the sign of the amount, building each entry through
 * getPaymentDetail. A currency and the totals reach the result only when the loop never sees a
 * currency that differs from the one before it.
 */
package com.prironia.communication.api.authenticated;

import com.prironia.communication.api.authenticated.dto.rentals.PriceItemDto;
import com.prironia.communication.api.authenticated.dto.rentals.RentalDto;
import com.prironia.communication.api.authenticated.dto.rentals.RentalResponse;
import com.prironia.model.rentals.Cost;
import com.prironia.model.rentals.DrivenCar;
import com.prironia.model.rentals.MonthRentals;
import com.prironia.model.rentals.PaymentDetail;
import com.prironia.model.rentals.PaymentDetails;
import com.prironia.model.rentals.Rental;
import com.prironia.model.rentals.RentalPoint;
import com.prironia.model.rentals.Trip;
import com.prironia.utils.LogWrapper;
import com.prironia.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

import net.syvodor.maps.model.LatLng;

public class RentalConverter {
    public static MonthRentals convert(List<RentalResponse> responses) {
        // With no responses the result has an empty rental list and no currency or totals set.
        if (responses.isEmpty()) {
            return MonthRentals.builder().rentalList(Collections.emptyList()).build();
        }

        Float totalAmountGross = 0f;
        Float totalCreditsUsed = 0f;
        Float totalAmountCharged = 0f;
        List<Rental> rentals = new ArrayList<>();
        Currency currency = null;
        // Once set, mixedCurrencies stays true, so currency remains null to the end; e.g. EUR,
        // USD, EUR sets it at USD, and the third EUR cannot bring the totals back.
        boolean mixedCurrencies = false;
        for (RentalResponse response : responses) {
            if (mixedCurrencies || currency != null && !currency.equals(response.currency)) {
                // totals are only shown when every response uses the same currency
                mixedCurrencies = true;
                currency = null;
            } else {
                currency = response.currency;
            }

            // Totals add each response's own figures, so they still include rentals that are
            // filtered out below.
            totalAmountGross += response.totalAmountGross;
            totalCreditsUsed += response.totalCreditsUsed;
            totalAmountCharged += response.totalAmountCharged;

            for (RentalDto dto : response.rentals) {
                Rental rental = convert(dto);

                // Null means the DTO had no currency; it is logged and left out of the list.
                if (rental == null) {
                    LogWrapper.w("Filtered out a rental without pricing information. rental: " + dto);
                    continue;
                }

                rentals.add(rental);
            }
        }

        MonthRentals.MonthRentalsBuilder builder = MonthRentals.builder()
                .rentalList(rentals);
        // Without a single currency the totals are never passed to the builder, so the summed
        // values are dropped.
        if (currency != null) {
            builder.currency(currency)
                    .totalAmountGross(totalAmountGross)
                    .totalCreditsUsed(totalCreditsUsed)
                    .totalAmountCharged(totalAmountCharged);
        }

        return builder.build();
    }

    /**
     * Returns null instead of throwing when the currency is missing; the public convert treats
     * that as a skip.
     */
    private static Rental convert(RentalDto dto) {
        if (dto.currency == null) {
            return null;
        }

        Trip trip = extractTrip(dto);
        PaymentDetails paymentDetails = extractPaymentDetails(dto);

        return new Rental(dto.paymentProfileName, dto.locationId, trip, dto.currency, paymentDetails);
    }

    private static Trip extractTrip(RentalDto dto) {
        DrivenCar car = new DrivenCar(dto.buildSeries, dto.numberPlate);
        // The timestamps are read from the nested time objects, so startTime and endTime must be
        // non-null, and the coordinates are narrowed to float for LatLng.
        RentalPoint startPoint = new RentalPoint(new LatLng(dto.startLatitude.floatValue(), dto.startLongitude.floatValue()), dto.startAddress, dto.startTime.timestamp);
        RentalPoint endPoint = new RentalPoint(new LatLng(dto.endLatitude.floatValue(), dto.endLongitude.floatValue()), dto.endAddress, dto.endTime.timestamp);
        return new Trip(car, startPoint, endPoint);
    }

    private static PaymentDetails extractPaymentDetails(RentalDto dto) {
        PaymentDetails.PaymentDetailsBuilder builder = PaymentDetails.builder()
                .currency(dto.currency)
                .totalCost(new Cost(dto.amountGross, dto.amountNet, dto.amountVat));
        // Each list is sized for the worst case where every price item lands in it.
        int paymentDetailsListSize = dto.priceItems.size();
        List<PaymentDetail> extraFeesDetails = new ArrayList<>(paymentDetailsListSize);
        List<PaymentDetail> zeroPaymentDetails = new ArrayList<>(paymentDetailsListSize);
        List<PaymentDetail> remunerationDetails = new ArrayList<>(paymentDetailsListSize);

        // Sum of the value of every MINUTE item.
        int freeMinutesAmount = 0;
        for (PriceItemDto priceItem : dto.priceItems) {
            switch (priceItem.type) {
                case "DRIVE":
                    builder.drive(getPaymentDetail(priceItem));
                    // continue skips the sorting by sign below, so DRIVE, PARK and DISTANCE items
                    // appear only in their named builder slots.
                    continue;
                case "PARK":
                    builder.park(getPaymentDetail(priceItem));
                    continue;
                case "DISTANCE":
                    builder.overmileage(getPaymentDetail(priceItem));
                    continue;
                case "MINUTE":
                    // intValue drops any fraction, and the item then falls through to the sorting
                    // by sign; e.g. two MINUTE items of 10 and 5 with zero gross give 15, and both
                    // land in zeroPaymentDetails.
                    freeMinutesAmount = freeMinutesAmount + priceItem.value.intValue();
                    break;
                default:
                    break;
            }

            // MINUTE and unknown types are sorted by gross amount: a positive amount is an extra
            // fee, a negative one a remuneration, and zero goes to zeroPaymentDetails.
            if (priceItem.amountGross > 0) {
                extraFeesDetails.add(getPaymentDetail(priceItem));
            } else if (priceItem.amountGross < 0) {
                remunerationDetails.add(getPaymentDetail(priceItem));
            } else {
                zeroPaymentDetails.add(getPaymentDetail(priceItem));
            }
        }

        // Missing or empty credits count as 0; other text goes to Float.parseFloat, which throws
        // NumberFormatException if it is not a number.
        float creditsUsed = StringUtil.isNullOrEmpty(dto.creditsUsed) ? 0 : Float.parseFloat(dto.creditsUsed);
        return builder.freeMinutesAmount(freeMinutesAmount)
                .creditsUsed(creditsUsed)
                .extraFeesDetails(extraFeesDetails)
                .remunerationDetails(remunerationDetails)
                .zeroPaymentDetails(zeroPaymentDetails)
                .chargedValue(dto.amountCharged)
                .build();
    }

    /**
     * Copies the value, the description and the gross/net/VAT triple into a new PaymentDetail on
     * every call.
     */
    private static PaymentDetail getPaymentDetail(PriceItemDto dto) {
        return new PaymentDetail(dto.value, dto.description, new Cost(dto.amountGross, dto.amountNet, dto.amountVat));
    }
}
