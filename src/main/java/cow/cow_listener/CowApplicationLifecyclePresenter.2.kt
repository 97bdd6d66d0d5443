package cow.cow_listener

import authentication.dto.JwtAuthPayload
import io.reactivex.rxjava3.core.Observable

/**
 * Emits one pair per payload the source emits, all carrying the same token; completes or errors
 * when the source does.
 */
internal fun getDriverUuid(jwtPayload: Observable<JwtAuthPayload>, token: String): Observable<TokenAndDriverUuid> {
    return jwtPayload.map{ it.driverUuid }
            .map { driverUuid -> TokenAndDriverUuid(token, driverUuid) }
}
