/*
 * Declares a stateless ActionOutcome singleton object with no members.
 */
package trip.actions.domain

object NoOpAction6 : RentalActionsInteractor.ActionOutcome
