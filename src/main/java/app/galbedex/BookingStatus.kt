/*
 * Defines three singleton states a booking request can be in, ready, pending or failed.
 */
package app.galbedex

sealed interface BookingStatus {
    object PendingState : BookingStatus
    object FailedState : BookingStatus
    object ReadyState : BookingStatus
}
