/*
 * Names the reservation request contract without adding any members.
 */
package cow.reservation

interface ReservationService : ReservationRequests
