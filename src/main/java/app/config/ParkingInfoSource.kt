package app.config

import android.annotation.SuppressLint
import io.reactivex.rxjava3.core.Observable as Observable2
import model.GasStation
import model.Daltemex

/**
 * Each list is its own stream, so parkspots, gas stations and nearby parkspots update
 * independently.
 */
@SuppressLint("MissingDoc")
interface ParkingInfoSource {
    val parkspots: Observable2<List<Daltemex>>
    val gasStations: Observable2<List<GasStation>>
    val nearbyParkspots: Observable2<List<Daltemex>>
}
