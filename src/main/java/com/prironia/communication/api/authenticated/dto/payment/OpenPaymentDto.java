/*
 * Open payment read from JSON, with number, service date, cost, description, service type,
 * currency, profile, settlement flag and state as mutable fields.
 */
package com.prironia.communication.api.authenticated.dto.payment;

import com.prironia.model.PaymentState;
import com.prironia.model.rentals.Cost;
import com.prironia.utils.proguard.KeepNames;

import org.threeten.bp.p;

// don't change names, acquired from JSON
@KeepNames
public class OpenPaymentDto {
    public String number;
    public p dateOfService;
    public Cost cost;
    public String description;
    public ServiceType serviceType;
    public String currencyCode;
    public String profileName;
    /**
     * Snake-case name matches its JSON key.
     */
    public boolean settlement_allowed;
    public PaymentState state;
}
