/*
 * Picks the precondition with the largest priority; an empty collection throws.
 */
package trip.preconditions

fun Collection<RentalPrecondition>.highestPriority() = maxByOrNull { it.priority } ?: last()
