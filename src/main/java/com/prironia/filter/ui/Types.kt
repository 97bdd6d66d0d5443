/*
 * Enumerates five fixed kinds: header, vehicle, attribute and fuel-level filters, and a divider.
 */
package com.prironia.filter.ui

enum class Types {
    Header,
    VehicleFilter,
    AttributeFilter,
    FuelLevelFilter,
    Divider,
}
