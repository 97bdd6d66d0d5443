/*
 * Answers as a Single<Boolean> whether a legal entity is required, optionally for a vehicle or a
 * location.
 */
package app.config

import io.reactivex.rxjava3.core.Single
import location.legalentities.LegalEntity
import model.Location
import model.Vehicle

interface LegalEntityVehicleCheck {
    fun isRequiredFor(legalEntity: LegalEntity, vehicle: Vehicle?): Single<Boolean>
    fun isRequired(legalEntity: LegalEntity): Single<Boolean>
    /**
     * location defaults to the vehicle's own location, evaluated at each call.
     */
    fun isRequiredAt(vehicle: Vehicle, location: Location = vehicle.location): Single<Boolean>
}
