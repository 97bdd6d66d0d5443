/*
 * Immutable holder of a net, gross and VAT amount, with a Lombok all-args constructor and builder.
 */
package com.prironia.communication.api.authenticated.dto;

import java.beans.ConstructorProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;

@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({
    "amountNet",
    "amountGross",
    "amountVat"
})))
@Builder
public class CostDto {

    public final double amountNet;
    public final double amountGross;
    public final double amountVat;
}
