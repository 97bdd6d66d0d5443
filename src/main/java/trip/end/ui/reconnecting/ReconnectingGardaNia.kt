/*
 * A view that shows the reconnection banner. Outside the layout editor it is injected and
 * lifecycle-bound when constructed. It passes itself to the presenter on start and calls the
 * presenter's onStop on stop. updateState turns each ReconnectingState into a background color and
 * message, or hides the view.
 */
package trip.end.ui.reconnecting

import android.content.Context
import android.util.AttributeSet
import framework.StateView
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import java.util.Locale
import lifecycle.LifecycleCallbacks
import lifecycle.LifecycleBinder.bind
import app.reconnecting.ReconnectingPresenter
import gardania.ui.GardaNiaView

class ReconnectingGardaNia @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GardaNiaView(context, attrs, defStyleAttr), LifecycleCallbacks,
    StateView<ReconnectingState> {

    /**
     * Must be assigned before onStart or onStop runs, because reading an unassigned lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ReconnectingPresenter

    init {
        // In layout editor previews, both injection and lifecycle binding are skipped.
        if (!isInEditMode) {
            AnvilInjectorHolder.injector(this, ReconnectingGardaNia::class.java, this, InjectableMarker::class.java)
            bind(this, this)
        }
    }

    override fun onStart() {
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
    }

    override fun updateState(state: ReconnectingState) {
        // Each of the four leaf states gets its own branch, and only Reconnecting carries data.
        when (state) {
            is ReconnectingState.HiddenState -> hide()
            is ReconnectingState.ConnectingState.Reconnecting -> reconnecting(state.remainingTimeSeconds)
            is ReconnectingState.ConnectingState.FailedState -> reconnectionFailed()
            is ReconnectingState.ReconnectedState -> reconnectedSuccessfully()
        }
    }

    private fun reconnecting(remainingTime: Int) {
        setBackgroundResource(feature.rental.end.R.color.orange)
        // The seconds are turned into a string and formatted with Locale.US, so a count of 12 goes
        // into the resource's placeholder as "12".
        show(String.format(Locale.US, context.getString(feature.rental.end.R.string.reconnecting), remainingTime.toString()))
    }

    private fun reconnectionFailed() {
        setBackgroundResource(feature.rental.end.R.color.red)
        show(feature.rental.end.R.string.reconnection_endfail)
    }

    private fun reconnectedSuccessfully() {
        setBackgroundResource(feature.rental.end.R.color.gray)
        show(feature.rental.end.R.string.offline_paring_ui_rental_state_offline)
    }
}
