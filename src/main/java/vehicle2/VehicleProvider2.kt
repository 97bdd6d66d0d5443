/*
 * Functional interface whose single method streams lists of vehicles as an Observable.
 */
package vehicle2

import io.reactivex.rxjava3.core.Observable
import model.Vehicle

fun interface VehicleProvider2 {

    fun observe(): Observable<List<Vehicle>>
}
