/*
 * Countdown card for the reservation panel that reuses RoundedCountDownView's rendering. It gets
 * its presenter injected in init, forwards onStart and onStop to that presenter, and shows or
 * removes itself for each state.
 */
package map.countdown

import android.content.Context
import android.util.AttributeSet
import ui.binding.ProgressCardBinding
import framework.StateView
import android.view.LayoutInflater
import app.injection2.AnvilInjectorHolder
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import scopes.InjectableMarker

open class ReservationPanelRoundedCountDown @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RoundedCountDownView(context, attrs, defStyleAttr), LifecycleCallbacks, StateView<CountdownState> {

    /**
     * Injected in init outside edit mode; onStart and onStop read it.
     */
    lateinit var presenter: RoundedCountDownPresenter

    private val viewBinding =
        ProgressCardBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        if (!isInEditMode) {
            AnvilInjectorHolder.injector(this, ReservationPanelRoundedCountDown::class.java, this, InjectableMarker::class.java)

            LifecycleBinder.bind(this, this)
        }
    }

    override fun onStart() {
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
    }

    override fun updateState(state: CountdownState) {
        // Reservation makes the card VISIBLE before handleReservedState draws it; Hide sets GONE
        // and leaves the last drawn values in place.
        when {
            state is CountdownState.Reservation -> {
                visibility = VISIBLE
                handleReservedState(state)
            }

            state is CountdownState.Hide -> visibility = GONE
        }
    }
}
