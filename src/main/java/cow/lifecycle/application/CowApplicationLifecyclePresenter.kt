/*
 * Pairs a given token with the driver UUID read from each JWT payload, emitting one
 * TokenAndDriverUuid per payload.
 */
package cow.lifecycle.application

import authentication.dto.JwtAuthPayload
import cow.cow_listener.TokenAndDriverUuid
import io.reactivex.rxjava3.core.Observable

private fun getDriverUuid(
    jwtPayload: Observable<JwtAuthPayload>,
    token: String
) = jwtPayload.map {
    it.driverUuid
}.map { uuid -> TokenAndDriverUuid(token,uuid) }
