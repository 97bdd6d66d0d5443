/*
 * Declares a memberless singleton that serves as an ActionOutcome value.
 */
package trip.actions.domain

object NoOpAction1 : RentalActionsInteractor.ActionOutcome
