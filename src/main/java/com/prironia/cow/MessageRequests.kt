/*
 * Groups the config, location, rental and reservation request interfaces into one outgoing request
 * type.
 */
package com.prironia.cow

import com.prironia.cow.config.ConfigRequests
import com.prironia.cow.location.LocationRequests
import com.prironia.cow.rental.RentalRequests
import com.prironia.cow.reservation.ReservationRequests

interface MessageRequests :
    ConfigRequests,
    LocationRequests,
    RentalRequests,
    ReservationRequests
