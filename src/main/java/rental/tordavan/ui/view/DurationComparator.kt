/*
 * Orders selectable offer rows by their offer's duration in minutes, shortest first, for sorting
 * the offer list.
 */
package rental.tordavan.ui.view

import java.util.Comparator

internal class DurationComparator : Comparator<TordaVanListAdapter.ListItem.OfferItem.SelectableOffer> {
    override fun compare(
        o1: TordaVanListAdapter.ListItem.OfferItem.SelectableOffer,
        o2: TordaVanListAdapter.ListItem.OfferItem.SelectableOffer
    ) =
        compareValues(o1.offer.durationMinutes, o2.offer.durationMinutes)
}
