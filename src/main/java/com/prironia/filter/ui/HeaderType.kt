package com.prironia.filter.ui

/**
 * The section kinds of the filter list; ordinals follow declaration order.
 */
enum class HeaderType {
    CAR_MODEL, ADDITIONAL_FEATURES, SEATS_NUMBER, FUEL_TYPE, FUEL_LEVEL
}
