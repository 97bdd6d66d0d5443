/*
 * Declares a memberless ActionOutcome singleton that has no fields.
 */
package trip.actions.domain

object NoOpAction5 : RentalActionsInteractor.ActionOutcome
