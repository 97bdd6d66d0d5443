/*
 * Declares another stateless singleton that implements ActionOutcome.
 */
package trip.actions.domain

object NoOpAction7 : RentalActionsInteractor.ActionOutcome
