package vehicle2

import io.reactivex.rxjava3.core.Completable as a_2
import model.Vehicle

interface CowClient2 {

    fun blink(vehicle: Vehicle): a_2
}
