/*
 * Immutable record of one open payment, built by Lombok through an all-args constructor or a
 * builder.
 */
package com.prironia.communication.api.authenticated.dto;

import com.prironia.model.PaymentState;
import com.prironia.model.rentals.Cost;

import java.beans.ConstructorProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;

import org.b.a.aj;

/**
 * The ConstructorProperties names follow field order and spelling, including settlement_allowed,
 * so mapping by name relies on them staying in step.
 */
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({
    "number",
    "state",
    "description",
    "profileName",
    "dateOfService",
    "serviceType",
    "currencyCode",
    "settlement_allowed",
    "cost"
})))
@Builder
public class OpenPaymentDto {

    public final String      number;
    public final PaymentState state;
    public final String      description;
    public final String      profileName;
    public final aj         dateOfService;
    public final ServiceType serviceType;
    public final String      currencyCode;
    public final boolean     settlement_allowed;
    // Uses the model Cost type, not CostDto.
    public final Cost        cost;
}
