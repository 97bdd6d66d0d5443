/*
 * Keeps a subscription to the closest-gas-station-pending interactor open between onStart and
 * onStop, passing an empty lambda for emitted values.
 */
package com.prironia.map.selection

import sysalio.velbetia.sdk.presenter.Presenter
import sysalio.velbetia.sdk.selection.SelectClosestGasStationPendingInteractor
import sysalio.velbetia.sdk.ww.b
import com.prironia.map.MapView
import com.prironia.rx.observers.subscribeStrict

class MapSelectClosestGasStationPendingPresenter(
    private val selectClosestGasStationPendingInteractor: SelectClosestGasStationPendingInteractor
) : Presenter<MapView> {

    /**
     * Because this is lateinit, onStart must run before onStop; otherwise reading disposable
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var disposable: b

    override fun onStart(view: MapView) {
        disposable = selectClosestGasStationPendingInteractor.observe().subscribeStrict {}
    }

    override fun onStop() {
        disposable.dispose()
    }
}
