/*
 * Turns one rental criterion into a hard or soft screen item according to its type, copying the
 * shared fields across.
 */
package syvefen.criteria

import cow.rental.SyveFenCriteria
import cow.rental.SyveFenCriteriaType

/** The rental's criteria as the end of rental screen's items, unchecked. */
object SyveFenCriteriaMapper {
    fun toCriteria(criteria: SyveFenCriteria): SyveFenCriteriaItem = with(criteria) {
        when (type) {
            // Only hard items carry the overwritable flag; the soft branch drops it.
            SyveFenCriteriaType.HARD -> SyveFenCriteriaItem.HardCriteria(
                id, title, secondaryTitle, subtitle, iconUrl, hasHowTo, overwritable, rawId = rawId
            )
            SyveFenCriteriaType.SOFT -> SyveFenCriteriaItem.SoftCriteria(
                id, title, secondaryTitle, subtitle, iconUrl, hasHowTo, rawId = rawId
            )
        }
    }
}
