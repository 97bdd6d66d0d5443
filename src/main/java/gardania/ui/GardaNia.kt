/*
 * Shows a connectivity message as a view that starts hidden. Outside the layout editor it injects
 * its presenter and binds itself to lifecycle callbacks in init. onStart then hands the view to
 * the presenter, and the presenter calls updateState with each state.
 */
package gardania.ui

import android.content.Context
import android.util.AttributeSet
import feature.stickymessage.R
import framework.StateView
import app.injection2.AnvilInjectorHolder
import lifecycle.LifecycleCallbacks
import lifecycle.LifecycleBinder
import scopes.InjectableMarker
import gardania.GardaNiaState

class GardaNia @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GardaNiaView(context, attrs, defStyleAttr),
    LifecycleCallbacks, StateView<GardaNiaState> {

    /**
     * Assigned by GardaNiaMembersInjector during init; reading it before injection throws, so
     * onStart and onStop depend on init having run.
     */
    lateinit var networkConnectivityPresenter: NetworkConnectivityPresenter

    init {
        if (!isInEditMode) {
            AnvilInjectorHolder.injector(this, GardaNia::class.java, this, InjectableMarker::class.java)
            LifecycleBinder.bind(this, this)
        }
        // Starts GONE, so nothing shows until a non-Hide state arrives.
        visibility = GONE
    }

    override fun onStart() {
        networkConnectivityPresenter.onStart(this)
    }

    override fun onStop() {
        networkConnectivityPresenter.onStop()
    }

    /**
     * Hide slides the view away; each other state shows its own string resource.
     */
    override fun updateState(state: GardaNiaState) {
        when (state) {
            GardaNiaState.Hide -> hide()
            GardaNiaState.AirplaneMode -> show(R.string.sticky_message_airplane_mode)
            GardaNiaState.Offline -> show(R.string.sticky_message_offline)
        }
    }
}
