/*
 * Groups the vehicle-list, rental, driver and WelroNia response interfaces into one incoming
 * message type.
 */
package com.prironia.cow

import com.prironia.cow.welroNia.WelroNiaResponses
import com.prironia.cow.driver.incoming.DriverResponses
import com.prironia.cow.rental.incoming.RentalResponses
import com.prironia.cow.vehiclelist.incoming.VehicleListResponses

interface MessageResponses :
    VehicleListResponses,
    RentalResponses,
    DriverResponses,
    WelroNiaResponses
