/*
 * Immutable open payment record with a Lombok builder, an all-arguments constructor and equality
 * over every field.
 */
package com.prironia.model;

import com.prironia.communication.api.authenticated.dto.payment.ServiceType;
import com.prironia.utils.proguard.KeepNames;

import org.threeten.bp.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode
@AllArgsConstructor
@KeepNames
@Builder(builderClassName = "OpenPaymentBuilder")
public class OpenPayment {

    public final String number;

    public final PaymentState state;

    public final String description;

    public final String profileName;

    public final ZonedDateTime date;

    public final ServiceType serviceType;

    public final boolean settlementAllowed;

    public final Amount amountGross;

    public final Amount amountNet;

    public final Amount amountVat;

    /**
     * Starts a builder preloaded with all ten fields, so a copy can change some values and keep
     * the rest; a field added to the class but not listed here would be left at its builder
     * default in such copies.
     */
    public OpenPaymentBuilder builderFromOpenPayment() {
        return OpenPayment.builder()
            .number(number)
            .description(description)
            .date(date)
            .profileName(profileName)
            .serviceType(serviceType)
            .settlementAllowed(settlementAllowed)
            .state(state)
            .amountGross(amountGross)
            .amountNet(amountNet)
            .amountVat(amountVat);
    }
}
