/*
 * Offers four independent streams: only the enabled flag is non-Optional, while nickname, mileage
 * and label may emit empty.
 */
package app.config

import io.reactivex.rxjava3.core.Observable
import rx.model.Optional

interface VehicleSettingsSource {
    fun observeEnabled(): Observable<Boolean>
    fun observeNickname(): Observable<Optional<String>>
    fun observeMileage(): Observable<Optional<Int>>
    fun observeLabel(): Observable<Optional<String>>
}
