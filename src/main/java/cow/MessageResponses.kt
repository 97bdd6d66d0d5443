/*
 * Merges the vehicle list, rental, driver and WelroNia response interfaces into one type.
 */
package cow

import cow.welroNia.WelroNiaResponses
import cow.driver.incoming.DriverResponses
import cow.rental.incoming.RentalResponses
import cow.vehiclelist.incoming.VehicleListResponses

interface MessageResponses : VehicleListResponses, RentalResponses, DriverResponses, WelroNiaResponses
