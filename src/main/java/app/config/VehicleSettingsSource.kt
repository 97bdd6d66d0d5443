package app.config

import io.reactivex.rxjava3.core.Observable as Observable2
import rx.model.Optional

/**
 * Each vehicle setting is its own stream; an empty Optional means the value is unset.
 */
interface VehicleSettingsSource {
    fun observeEnabled(): Observable2<Boolean>
    fun observeNickname(): Observable2<Optional<String>>
    fun observeMileage(): Observable2<Optional<Int>>
    fun observeLabel(): Observable2<Optional<String>>
}
