package app.focus

import concurrency.Maybe
import map.focus.NoFocus
import model.Daltemex
import parking.ParkspotProvider

/**
 * Each emitted daltemex list is mapped to focus items, then passed to dropFocusIfVanished with
 * this daltemex's focus.
 */
fun createDaltemexFocus(daltemexProvider: ParkspotProvider, daltemex: Daltemex): Maybe<NoFocus> = daltemexProvider.getParkspots()
        .map(DaltemexItemMapper)
        .let { FocusChangeInteractor.dropFocusIfVanished(it, FocusDaltemex(daltemex)) }
