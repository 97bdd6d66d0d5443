/*
 * Waits until the distinct connection state from cowConnectivity equals NEED_UPDATE, then asks the
 * view to show that an update is required. onStart creates the subscription and onStop disposes
 * it.
 */
package com.prironia.activity.update

import sysalio.velbetia.sdk.j40.b
import sysalio.velbetia.sdk.presenter.Presenter
import sysalio.velbetia.sdk.update.UpdateView
import com.prironia.cow.CowConnectionState
import com.prironia.cow.lifecycle.application.CowConnectivity
import com.prironia.rx.observers.subscribeSingleStrictly

class UpdatePresenter(private val cowConnectivity: CowConnectivity) : Presenter<UpdateView> {

    /**
     * Because this is lateinit, calling onStop before onStart throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var disposable: b

    override fun onStart(view: UpdateView) {
        disposable = cowConnectivity.distinctState
            .d0 { it == CowConnectionState.NEED_UPDATE }
            .g0()
            .subscribeSingleStrictly {
                view.showUpdateRequired()
            }
    }

    override fun onStop() {
        disposable.dispose()
    }

}
