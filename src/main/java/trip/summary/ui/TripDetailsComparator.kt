package trip.summary.ui

/**
 * Sorts the trip details list.
 */
class TripDetailsComparator : Comparator<TripSummaryItem> {
    /**
     * Ascending by order; items sharing an order compare as equal.
     */
    override fun compare(o1: TripSummaryItem, o2: TripSummaryItem): Int {
        return compareValues(o1.order, o2.order)
    }
}
