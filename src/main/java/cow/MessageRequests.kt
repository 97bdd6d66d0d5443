/*
 * Merges the config, location, rental and reservation request interfaces into one type.
 */
package cow

import cow.config.ConfigRequests
import cow.location.LocationRequests
import cow.rental.RentalRequests
import cow.reservation.ReservationRequests

interface MessageRequests : ConfigRequests, LocationRequests, RentalRequests, ReservationRequests
