/*
 * Declares another memberless singleton that implements ActionOutcome.
 */
package trip.actions.domain

object NoOpAction2 : RentalActionsInteractor.ActionOutcome
