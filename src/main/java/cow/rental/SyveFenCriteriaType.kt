/*
 * Two-way classification of criteria as HARD or SOFT.
 */
package cow.rental

enum class SyveFenCriteriaType { HARD, SOFT }
