/*
 * Rental list read from JSON: float totals for net, VAT, gross, credits used and amount charged,
 * plus the currency and the individual rentals.
 */
package com.prironia.communication.api.authenticated.dto.rentals;

import com.prironia.utils.proguard.KeepNames;

import java.util.Currency;
import java.util.List;

import lombok.ToString;

// don't change names, acquired from JSON
@KeepNames
@ToString
public class RentalResponse {
    public float totalAmountNet;
    public float totalAmountVat;
    public float totalAmountGross;
    public float totalCreditsUsed;
    public float totalAmountCharged;
    public Currency currency;
    public List<RentalDto> rentals;
}
