/*
 * Map button that displays the reservation countdown and animates in only when the presenter
 * reports a reservation and the host has asked for it through show. Presenter updates set
 * hasReservation, while show and hide set showInMap. Both paths end in calculateDisplayState,
 * which hands the decision to ButtonVisibilityAnimator. The presenter and focus interactor are
 * injected in init, so they stay unset in edit mode.
 */
package map.countdown

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import feature.map.countdown.R
import app.focus.FocusChangeInteractor
import framework.StateView
import app.injection2.AnvilInjectorHolder
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import map.focus.VehicleSelected
import scopes.InjectableMarker

class CountdownFloatingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RoundedCountDownView(context, attrs, defStyleAttr), LifecycleCallbacks, StateView<CountdownState> {

    /**
     * Both must be injected before onStart runs or the button is clicked; reading an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ReservationRoundedCountDownPresenter
    lateinit var focusChangeInteractor: FocusChangeInteractor

    private val delegate = ButtonVisibilityAnimator(this)
    /**
     * Both flags start false, so the button stays hidden until a reservation arrives and show is
     * called.
     */
    private var hasReservation: Boolean = false
    private var showInMap: Boolean = false

    init {
        setBackgroundResource(R.drawable.countdown_button_background)
        elevation = resources.getDimension(R.dimen.countdown_button_elevation)

        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        )
        context.resources.getDimensionPixelSize(R.dimen.countdown_button_padding).let {
            setPadding(it, it, it, it)
        }
        params.gravity = Gravity.CENTER
        layoutParams = params

        // The layout editor preview skips injection and lifecycle binding, so presenter is never
        // set there.
        if (!isInEditMode) {
            AnvilInjectorHolder.injector(this, CountdownFloatingButton::class.java, this, InjectableMarker::class.java)

            LifecycleBinder.bind(this, this)
        }
    }

    private fun calculateDisplayState() {
        if (hasReservation && showInMap) delegate.show()
        else delegate.hide()
    }

    fun hide() {
        showInMap = false
        calculateDisplayState()
    }

    fun show() {
        showInMap = true
        calculateDisplayState()
    }

    override fun onStart() {
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
    }

    override fun updateState(state: CountdownState) {
        // super.updateState renders the countdown and sets visibility directly, before
        // calculateDisplayState consults it.
        super.updateState(state)
        when (state) {
            CountdownState.Hide -> hasReservation = false
            is CountdownState.Reservation -> {
                hasReservation = true
                // The listener is replaced on every Reservation update, so a click focuses the
                // vehicle of the latest reservation; Hide leaves the last listener in place.
                setOnClickListener {
                    focusChangeInteractor.setFocus(VehicleSelected(state.reservedVehicle.vehicle))
                }
            }
        }
        calculateDisplayState()
    }
}
