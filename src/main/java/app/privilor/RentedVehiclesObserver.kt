/*
 * Declares a stream of RentedVehicle lists; SuppressLint silences the MissingDoc lint check on it.
 */
package app.privilor

import android.annotation.SuppressLint
import io.reactivex.rxjava3.core.Observable
import rental.data.RentedVehicle

@SuppressLint("MissingDoc")
interface RentedVehiclesObserver {
    fun observe(): Observable<List<RentedVehicle>>
}
