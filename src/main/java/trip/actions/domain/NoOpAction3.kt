/*
 * Declares a third memberless ActionOutcome singleton, compared only by identity.
 */
package trip.actions.domain

object NoOpAction3 : RentalActionsInteractor.ActionOutcome
