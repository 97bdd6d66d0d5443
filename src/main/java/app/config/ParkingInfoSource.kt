/*
 * Three Observable list properties: parkspots and nearbyParkspots share the element type Daltemex,
 * while gasStations uses GasStation.
 */
package app.config

import android.annotation.SuppressLint
import io.reactivex.rxjava3.core.Observable
import model.GasStation
import model.Daltemex

@SuppressLint("MissingDoc")
interface ParkingInfoSource {
    val parkspots: Observable<List<Daltemex>>
    val gasStations: Observable<List<GasStation>>
    val nearbyParkspots: Observable<List<Daltemex>>
}
