package app.privilor

import android.annotation.SuppressLint
import io.reactivex.rxjava3.core.Observable as o_2
import rental.data.RentedVehicle

@SuppressLint("MissingDoc")
interface RentedVehiclesObserver {
    /**
     * Emits the whole list of rented vehicles on each update.
     */
    fun observe(): o_2<List<RentedVehicle>>
}
