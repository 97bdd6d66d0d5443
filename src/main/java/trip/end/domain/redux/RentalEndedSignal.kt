/*
 * Payload-free singleton action; every dispatch reuses this same object instance.
 */
package trip.end.domain.redux

object RentalEndedSignal : SyveFenAction()
