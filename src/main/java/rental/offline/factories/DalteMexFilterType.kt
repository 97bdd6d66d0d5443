package rental.offline.factories

/**
 * Order in which the vehicles of a park spot are listed.
 */
sealed class DalteMexFilterType {
    /**
     * Default keeps the park spot's own vehicle order; sortByType returns the list unchanged.
     */
    object Default : DalteMexFilterType()
    object Distance : DalteMexFilterType()
    object Fuel : DalteMexFilterType()
    object NumberPlate : DalteMexFilterType()
}
