package filter.ui

/**
 * Holds view type info.
 */
internal enum class Types {
    /**
     * Each entry identifies one kind of row in the filter list.
     */
    Header,
    VehicleFilter,
    AttributeFilter,
    FuelLevelFilter,
    Divider
}
