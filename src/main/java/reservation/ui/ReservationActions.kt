/*
 * Declares the two callbacks a reservation screen exposes for its actions.
 */
package reservation.ui

interface ReservationActions {
    fun onPrimaryAction()
    fun onSecondaryAction()
}
