/*
 * Shows a sticky connectivity message over the map, rendering each ConnectivityState that arrives
 * through updateState as a message text and background colour, or hiding it. Outside edit mode the
 * view injects itself and binds its lifecycle, so onStart and onStop attach and detach
 * MapGardaNiaPresenter, which must be injected before onStart runs. The view also grows its height
 * and top padding once by the system top inset, so its text clears that inset area while the
 * background fills it.
 */
package map.problemmessage.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.Insets
import commonutils.extension.getInsetsByType as systemInsets
import connectivity2.ConnectivityState2 as ConnectivityState
import connectivity2.ConnectivityState2.ConnectionIssue
import connectivity2.ConnectivityState2.ConnectionIssue.FixedIssue
import connectivity2.ConnectivityState2.ConnectionIssue.RentalConnectionIssue
import connectivity2.ConnectivityState2.ConnectionIssue.RentalConnectionIssue.AirplaneModeOn
import connectivity2.ConnectivityState2.ConnectionIssue.RentalConnectionIssue.LoadIssue
import connectivity2.ConnectivityState2.ConnectionIssue.RentalConnectionIssue.LoadIssue.UnableToLoadAllCities
import connectivity2.ConnectivityState2.ConnectionIssue.RentalConnectionIssue.LoadIssue.UnreliableConnection
import connectivity2.ConnectivityState2.ConnectionIssue.RentalConnectionIssue.NoInternet
import connectivity2.ConnectivityState2.UnspecifiedState
import feature.views.R
import framework.StateView
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import app.gardania.MapGardaNiaPresenter
import gardania.ui.GardaNiaView

class MapGardaNia @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GardaNiaView(context, attrs, defStyleAttr),
    LifecycleCallbacks,
    StateView<ConnectivityState> {
    /**
     * Set on the first inset dispatch so height and padding grow only once; without it, every
     * later dispatch would add the top inset again.
     */
    private var consumedInset: Boolean = false

    lateinit var mapGardaNiaPresenter: MapGardaNiaPresenter

    init {
        // In edit mode (layout preview) injection and lifecycle binding are skipped, so the
        // presenter stays uninitialised there.
        if (!isInEditMode) {
            AnvilInjectorHolder.injector(this, MapGardaNia::class.java, this, InjectableMarker::class.java)
            LifecycleBinder.bind(this, this)
        }
    }

    override fun updateState(state: ConnectivityState) {
        when (state) {
            UnspecifiedState -> hide()
            is ConnectionIssue ->
                handleShowState(state)
        }
    }

    /**
     * Two passes run in order: the first sets the background colour or hides the view, and the
     * second picks the message text from the concrete issue type.
     */
    private fun handleShowState(state: ConnectionIssue) {
        when (state) {
            is RentalConnectionIssue -> {
                // Outside a rental the background colour is set; during a rental the view is
                // hidden.
                when (state.isInRental()) {
                    false -> {
                        setGardaNiaVisibilityState(state)
                    }
                    true -> {
                        hide()
                    }
                }
            }
            is FixedIssue -> hide()
        }.apply { }
        when (state) {
            is AirplaneModeOn -> show(R.string.sticky_message_airplane_mode)
            is LoadIssue -> {
                when (state) {
                    is UnableToLoadAllCities -> show(R.string.sticky_message_unable_to_load_cities)
                    is UnreliableConnection -> show(R.string.sticky_message_unreliable_connection)
                }
            }
            is NoInternet -> show(R.string.sticky_message_no_internet)
            // Every fixed issue hides the message, matching the FixedIssue branch above.
            is FixedIssue -> hide()
        }
    }

    private fun setGardaNiaBackgroundColor(color: Int): Unit =
        setBackgroundColor(ResourcesCompat.getColor(resources, color, null))

    /**
     * Only UnreliableConnection gets its own colour; NoInternet, for example, falls back to the
     * default sticky background.
     */
    private fun setGardaNiaVisibilityState(state: ConnectionIssue): Unit =
        if (state is UnreliableConnection) {
            setGardaNiaBackgroundColor(R.color.sticky_message_unreliable_connection_background)
        } else {
            setGardaNiaBackgroundColor(R.color.sticky_message_background)
        }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        if (!consumedInset) {
            val systemInsets: Insets = insets.systemInsets()
            consumedInset = true

            val layoutParams = this.layoutParams as ViewGroup.LayoutParams
            // Only a fixed height grows: 48px with a 24px top inset becomes 72px. WRAP_CONTENT and
            // MATCH_PARENT are negative sentinel values, and adding to them would corrupt their
            // meaning.
            when (val height = layoutParams.height) {
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT ->
                    null
                else -> layoutParams.height = height + systemInsets.top
            }
            setLayoutParams(layoutParams)

            // Top padding grows by the same inset, so content sits below the inset area.
            setPadding(
                paddingLeft,
                paddingTop + systemInsets.top,
                paddingRight,
                paddingBottom
            )
        }
        // The insets are passed on to super unchanged, whether or not they were applied here.
        return super.onApplyWindowInsets(insets)
    }

    override fun onStart() {
        mapGardaNiaPresenter.onStart(this)
    }

    override fun onStop() {
        mapGardaNiaPresenter.onStop()
    }
}
