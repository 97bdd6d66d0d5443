package cow.lifecycle.application

import authentication.dto.JwtAuthPayload
import fa.o_2

/**
 * Yields a TokenAndDriverUuid only when the payload holds a driver UUID; otherwise nothing is
 * emitted.
 */
private fun getDriverUuid(
    jwtPayload: o_2<JwtAuthPayload>,
    token: String
) = jwtPayload.H0 {
    it.driverUuid
}.H0 { uuid -> TokenAndDriverUuid(token,uuid) }
