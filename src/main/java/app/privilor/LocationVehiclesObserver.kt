package app.privilor

import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Scheduler as v_2
import io.reactivex.rxjava3.disposables.Disposable as c_2
import model.Location
import model.Vehicle

interface LocationVehiclesObserver {
    /**
     * Emissions are delivered on the given scheduler. subscribeTo and unsubscribeFrom return
     * handles tied to one location.
     */
    fun observe(location: Location, scheduler: v_2): o_2<List<Vehicle>>
    fun subscribeTo(location: Location): c_2
    fun unsubscribeFrom(location: Location): c_2
}
