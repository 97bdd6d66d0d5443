/*
 * Connectivity banner that registers itself with the lifecycle dispatcher. It attaches to the
 * network connectivity presenter on start and detaches on stop. Each received state is turned into
 * a hide or a show with a matching error string.
 */
package com.prironia.general.info.gardania.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import sysalio.velbetia.sdk.connectivity.NetworkConnectivityPresenter
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import com.prironia.R
import com.prironia.general.info.gardania.data.GardaNiaState
import javax.inject.Inject

class GardaNia @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GardaNiaView(context, attrs, defStyleAttr), LifecycleListener2, StateReceiver<GardaNiaState> {

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher
    @Inject
    lateinit var networkConnectivityPresenter: NetworkConnectivityPresenter

    init {
        // In the layout editor preview, injection and listener registration are skipped, so both
        // lateinit fields stay unassigned there.
        if (!isInEditMode) {
            Injector
                .from(this)
                .inject(this)
            lifecycleDispatcher.addListener(this)
        }
        // This runs after the superclass initializer has already computed `expectedVisible` from
        // the inflated visibility. That flag can be stale until `onAttachedToWindow` re-reads it.
        visibility = View.GONE
    }

    override fun onStart() {
        networkConnectivityPresenter.attach(this)
    }

    override fun onStop() {
        networkConnectivityPresenter.detach()
    }

    /**
     * The `when` is exhaustive over the enum, so adding a state forces a new branch here.
     */
    override fun updateState(state: GardaNiaState) {
        when (state) {
            GardaNiaState.Hide -> hide()
            GardaNiaState.AirplaneMode -> show(R.string.error_flight_mode)
            GardaNiaState.Offline -> show(R.string.error_internet_offline)
        }
    }
}
