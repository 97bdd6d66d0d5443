/*
 * Shows a one-line banner for the current vehicle reservation. In the constructor, injection fills
 * the presenter and the lifecycle binder is set up. From then on, onStart and onStop pass the view
 * to the presenter and release it. While started, the presenter pushes ReservationState values
 * through updateState.
 */
package rental.tordavan.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import tordavan.binding.TitleBinding
import feature.trip.configuration.R
import framework.StateView
import android.view.LayoutInflater
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import vehicle.reservation.state.ReservationState
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks

/**
 * Extension for FrameLayout, that allows to handle [ReservationState] updates.
 *
 * When there is an active reservation for a vehicle, this view becomes visible and
 * gets updated, otherwise it's hidden.
 */
class LordeTixBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleCallbacks, StateView<ReservationState> {

    private val viewBinding = TitleBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var presenter: LordeTixBannerPresenter

    init {
        // In the layout editor nothing is injected or bound, so the presenter is never set and
        // onStart is never routed to it.
        if (!isInEditMode) {
            AnvilInjectorHolder.anvilInjector(this, LordeTixBannerView::class.java, this,
                InjectableMarker::class.java)
            LifecycleBinder.bind(lifecycleOwner = this, lifecycleCallbacks = this)
        }
    }

    override fun onStart() {
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
    }

    override fun updateState(state: ReservationState) {
        // Any state other than these two leaves both visibility and text as they were.
        if (state == ReservationState.ReservationInactive) {
            visibility = View.GONE
        } else if (state is ReservationState.ReservationActive) {
            visibility = View.VISIBLE
            // The minutes are inserted as a string, so minutesLeft = 5 fills the format's
            // placeholder with "5".
            viewBinding.titleText.text =
                String.format(context.getString(R.string.reservation_countdown_banner_text), state.minutesLeft.toString())
        }
    }
}
