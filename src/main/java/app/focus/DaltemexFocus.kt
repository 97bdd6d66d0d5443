package app.focus

import io.reactivex.rxjava3.core.Maybe
import map.focus.NoFocus
import model.Daltemex
import app.daltemex.DaltemexVehicleCombiner as ParkspotProvider

/**
 * Each emitted daltemex list is mapped to focus items, then passed to dropFocusIfVanished with
 * this daltemex's focus.
 */
fun createDaltemexFocus(daltemexProvider: ParkspotProvider, daltemex: Daltemex): Maybe<NoFocus> = daltemexProvider.parkspots
        .map(DaltemexItemMapper)
        .let { FocusChangeInteractor.dropFocusIfVanished(it, FocusDaltemex(daltemex)) }
