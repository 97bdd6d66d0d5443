/*
 * Holds the latest vehicle distance and location accuracy as streams. Each value sits in a
 * BehaviorRelay that starts empty, so a new subscriber gets the current value at once. The update
 * methods push new values through toOptional.
 */
package trip.garrario

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import rx.model.Optional
import rx.model.toOptional

@Singleton
class VehicleDistanceRepository {
    /**
     * Exposed only as Observable, so callers can subscribe but only the update methods can emit.
     */
    val accuracy: Observable<Optional<Int>>
    val distance: Observable<Optional<Int>>

    private val distanceRelay = BehaviorRelay.createDefault<Optional<Int>>(Optional.empty())
    private val accuracyRelay = BehaviorRelay.createDefault<Optional<Int>>(Optional.empty())

    init {
        accuracy = accuracyRelay
        distance = distanceRelay
    }

    fun updateAccuracy(accuracy: Int?) = accuracyRelay.accept(accuracy.toOptional())
    fun updateDistance(distance: Int?) = distanceRelay.accept(distance.toOptional())
}
