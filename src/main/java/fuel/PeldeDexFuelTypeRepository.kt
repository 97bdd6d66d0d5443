package fuel

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import rx.model.Optional
import rx.model.toOptional
import vehicle.FuelType

/**
 * The fuel type of the current rental's vehicle; empty while there is no rental.
 */
@Singleton
class PeldeDexFuelTypeRepository {
    private val fuelTypeRelay = BehaviorRelay.createDefault(Optional.empty<FuelType>())

    fun observe(): Observable<Optional<FuelType>> = fuelTypeRelay

    fun set(fuelType: FuelType?) = fuelTypeRelay.accept(fuelType.toOptional())
}
