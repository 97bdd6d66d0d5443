/*
 * Lombok gives a constructor for both fields and value-based equals and hashCode.
 */
package com.prironia.location;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;

@AllArgsConstructor
@EqualsAndHashCode
public class RegionChange {
    public Region region;
    public boolean shouldClearData;
}
