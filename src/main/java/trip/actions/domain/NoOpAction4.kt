/*
 * Declares a stateless singleton object implementing the ActionOutcome interface.
 */
package trip.actions.domain

object NoOpAction4 : RentalActionsInteractor.ActionOutcome
