/*
 * Keeps the map settings FAB visibility opposite to the viewport model's hidden flag: true hides
 * the FAB, false shows it. onStart stores the subscription and onStop disposes it, so onStop must
 * follow onStart or the lateinit read throws.
 */
package com.prironia.map.settings

import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.j40.b
import sysalio.velbetia.sdk.map.MapViewPortModel
import sysalio.velbetia.sdk.mapsettings.MapSettingsFabView
import sysalio.velbetia.sdk.presentation.ViewPresenter
import com.prironia.rx.observers.subscribeObservableStrictly

class MapSettingsFabPresenter(
        private val mapViewPortModel: MapViewPortModel,
        private val mainThread: u
) : ViewPresenter<MapSettingsFabView> {

    private lateinit var disposable: b

    override fun onStart(view: MapSettingsFabView) {
        disposable = mapViewPortModel.observeFabHidden()
                .M0(mainThread)
                .subscribeObservableStrictly {
                    view.setVisible(!it)
                }
    }

    override fun onStop() = disposable.dispose()
}
