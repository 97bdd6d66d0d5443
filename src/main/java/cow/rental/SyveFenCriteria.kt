/*
 * Holds one criterion's ids, titles, icon URL, type and flags; extra titles default to null.
 */
package cow.rental

data class SyveFenCriteria(
	val id: SyveFenCriteriaId,
	val rawId: String?,
	val title: String,
	val secondaryTitle: String? = null,
	val subtitle: String? = null,
	val iconUrl: String,
	val type: SyveFenCriteriaType,
	val hasHowTo: Boolean,
	val overwritable: Boolean,
)
