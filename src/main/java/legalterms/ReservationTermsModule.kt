/*
 * Adapts domain services to app.config interfaces: a LegalRequestsExecutor becomes a
 * LegalEntityVehicleCheck, and a VehicleSelectionHolder becomes a VehicleObserver. Both methods
 * return anonymous objects that hold the passed service and forward every call to it.
 */
package legalterms

import app.config.LegalEntityVehicleCheck
import app.config.VehicleObserver
import io.reactivex.rxjava3.core.Observable
import scopes.Injectable
import location.legalentities.LegalEntity
import model.Location
import model.Vehicle
import rental.domain.VehicleSelectionHolder
import terms.domain.LegalRequestsExecutor

class ReservationTermsModule {

    /**
     * Both isRequired variants go to requestLegalAcceptance, with or without a vehicle, while
     * isRequiredAt uses checkLegalAcceptance instead.
     */
    @Injectable fun provideChecker(it: LegalRequestsExecutor): LegalEntityVehicleCheck = object : LegalEntityVehicleCheck {
        override fun isRequiredFor(legalEntity: LegalEntity, vehicle: Vehicle?) = it.requestLegalAcceptance(legalEntity, vehicle)
        override fun isRequired(legalEntity: LegalEntity) = it.requestLegalAcceptance(legalEntity)
        override fun isRequiredAt(vehicle: Vehicle, location: Location) = it.checkLegalAcceptance(vehicle, location)
    }

    /**
     * Exposes the holder's selected vehicle as an Observable through toObservable().
     */
    fun provideObserver(it: VehicleSelectionHolder): VehicleObserver = object : VehicleObserver {
        override fun observe(): Observable<Vehicle> = it.observeVehicle().toObservable()
    }
}
