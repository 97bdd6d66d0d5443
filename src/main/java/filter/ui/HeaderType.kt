/*
 * Five header kinds, whose declaration order fixes each constant's ordinal.
 */
package filter.ui

enum class HeaderType {
    CAR_MODEL,
    ADDITIONAL_FEATURES,
    SEATS_NUMBER,
    FUEL_TYPE,
    FUEL_LEVEL,
}
