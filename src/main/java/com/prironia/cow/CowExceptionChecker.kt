/*
 * Turns a stream of reservation failures into Booleans that say whether a not-connected failure
 * involved a vehicle outside the currently legal region.
 */
package com.prironia.cow

import com.prironia.model.Region
import com.prironia.provider.region.LegalRegionProvider
import com.prironia.reservation.ReservationFailure
import rx.Observable

class CowExceptionChecker(
    private val legalRegionProvider: LegalRegionProvider
) {

    private fun isConnectionError(throwable: Throwable): Boolean {
        return throwable is CowException && throwable.kind == CowException.Kind.NOT_CONNECTED
    }

    /**
     * Failures of any other kind emit nothing. Each connection failure queries the provider again
     * and yields true when the vehicle's region differs from the legal one.
     */
    fun failedDueToDifferentRegion(failures: Observable<ReservationFailure>): Observable<Boolean> {
        return failures
                .filter { isConnectionError(it.throwable) }
                .map { it.vehicle.location.country.region }
                .flatMapSingle { vehicleRegion: Region ->
                    legalRegionProvider.getLegalRegion().map { it != vehicleRegion }
                }
    }
}
