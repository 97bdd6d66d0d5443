package trip.preconditions

/**
 * Callers act only on these two cases: proceed, or stop on the precondition that was declined.
 */
sealed class PreconditionsOutcome {
  /** User either approved or did not need to approve anything */
  data class CanProceedWithRentalActions(val requiredUserInteraction: Boolean = false) : PreconditionsOutcome()

  /** User declined at least one requirement */
  data class DeclinedByUser(val rentalPrecondition: RentalPrecondition) : PreconditionsOutcome()
}
