/*
 * Vehicle panel bubble for the current reservation: a rounded countdown on the left, plus a title
 * and a bottom line that updateState rewrites for each ReservationState. In init the view is
 * injected and bound to lifecycle callbacks, and onStart and onStop then forward to the presenter.
 * Plain vehicle reservations cancel the blink and show an extend action only when extendable.
 * Billable states clear the window dim, open a price dialog on click and, when paid, start a blink
 * animator shared across updates.
 */
package map.panel.ui.vehicle.reserved.bubbles

import app.map.state.PanelAction
import android.content.Context
import android.util.AttributeSet
import android.view.WindowManager
import map.animations.blink.cancelIfStarted
import map.animations.blink.createBlinkAnimator
import map.animations.blink.startIfNotStarted
import commonutils.extension.findActivity
import feature.map.vehiclepanel.R
import framework.StateView
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import lifecycle.LifecycleCallbacks
import lifecycle.LifecycleBinder
import map.countdown.ReservationPanelRoundedCountDown
import presenter2.MainThreadPresenter
import reservation.rollover.ui.showPriceDialog
import app.reservation4.ReservationState
import app.reservation4.ReservationState.BillableReservation
import app.reservation4.ReservationState.BillableReservation.NonPaidReservation
import app.reservation4.ReservationState.BillableReservation.PaidReservation
import app.reservation4.ReservationState.VehicleReservation
import app.reservation4.ReservationState.VehicleReservation.OvernightReservation
import app.reservation4.ReservationState.VehicleReservation.SpecialReservation
import app.reservation4.ReservationState.VehicleReservation.SpontaneousReservation
import app.reservation4.ReservationState.VehicleReservation.UnknownReservation
import view.BaseVehiclePanelBubbleView
import view.setThrottledOnClickListener

class ReservationBubble @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) :
    BaseVehiclePanelBubbleView(context, attr, defStyle), LifecycleCallbacks, StateView<ReservationState> {

    /**
     * Assigned only by injection, which init skips in edit mode. Reading it before it is assigned
     * throws.
     */
    lateinit var presenter: MainThreadPresenter

    /**
     * Invoked only from the click handler set for extendable reservations. It must be injected
     * before such a click happens.
     */
    lateinit var extendReservation: PanelAction

    /**
     * Built from the root view on first use. Because it is lazy, every start and cancel call acts
     * on the same animator across state updates.
     */
    private val bubbleRolloverAnimation by lazy { viewBinding.root.createBlinkAnimator() }

    init {
        // Edit mode skips injection and lifecycle binding, so a layout preview still renders the
        // countdown and the default texts.
        if (!isInEditMode){
            AnvilInjectorHolder.injector(this, ReservationBubble::class.java, this, InjectableMarker::class.java)
            LifecycleBinder.bind(this, this)
        }
        // The countdown and the default title and extend text are set for every instance, before
        // any state arrives.
        addLeftView(ReservationPanelRoundedCountDown(context))
        setText(context.getString(R.string.reservation_bubble_title), bottomText = context.getString(R.string.reservation_bubble_extend))
    }

    /**
     * Each handled update rewrites the text and the click handler. Any other ReservationState type
     * falls through the when and leaves the bubble as it was.
     */
    override fun updateState(state: ReservationState) {
        when (state) {
            is VehicleReservation -> {
                handleNormalReservation(state)
            }
            is BillableReservation -> {
                handleReservationRollover(state)
            }
        }
    }

    /**
     * Hands this view to the presenter. Together with onStop, it depends on the presenter having
     * been injected.
     */
    override fun onStart() {
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
    }

    /**
     * Clears the dim-behind flag on the host activity's window, which findActivity must resolve
     * from this view's context. It then sets a throttled click that opens the price dialog with
     * the price per minute, currency and maximum hours.
     */
    private fun handleReservationRollover(reservationState: BillableReservation) {
        context.findActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setThrottledOnClickListener {
            showPriceDialog(reservationState.pricePerMin, reservationState.currency, reservationState.maximumDurationInHours)
        }
        // Only the paid branch starts the blink. The non-paid branch leaves the animator in
        // whatever state it was in.
        when (reservationState) {
            is BillableReservation.NonPaidReservation -> {
                handleNonPaidReservation(reservationState)
            }
            is PaidReservation -> {
                handlePaidReservation(reservationState)
            }
        }
    }

    /**
     * Shows the paid title and a price line built from pricePerMin.toString() and the currency
     * symbol. startIfNotStarted is called on every paid update.
     */
    private fun handlePaidReservation(reservationState: PaidReservation) {
        setText(
            mainText = context.getString(R.string.reservation_bubble_paid_title),
            bottomText = context.getString(R.string.reservation_bubble_paid_price, reservationState.pricePerMin.toString(), reservationState.currency.symbol)
        )

        bubbleRolloverAnimation.startIfNotStarted()
    }

    /**
     * Keeps the normal title and shows the non-paid price line. The price-dialog click set just
     * before stays in place.
     */
    private fun handleNonPaidReservation(reservationState: NonPaidReservation) {
        setText(
                context.getString(R.string.reservation_bubble_title),
                bottomText = context.getString(R.string.reservation_bubble_non_paid_price, reservationState.pricePerMin.toString(), reservationState.currency.symbol)
        )
    }

    /**
     * Cancels any rollover blink first, so going back to a plain reservation does not keep the
     * paid animation running.
     */
    private fun handleNormalReservation(reservationState: VehicleReservation) {
        bubbleRolloverAnimation.cancelIfStarted()

        // Overnight reservations insert reservedUntil into the title. Unknown ones get a null
        // title, which is passed to setText as it is.
        val headerText = when (reservationState) {
            is OvernightReservation -> {
                context.getString(R.string.reservation_bubble_overnight_title, reservationState.reservedUntil)
            }
            is SpontaneousReservation, is SpecialReservation -> {
                context.getString(R.string.reservation_bubble_title)
            }
            is UnknownReservation -> {
                null
            }
        }
        // Extendable reservations send a throttled click to extendReservation. Otherwise the
        // listener is removed, so a click set by an earlier state, such as the price dialog, stops
        // firing.
        if (reservationState.isExtendable) {
            setThrottledOnClickListener {
                extendReservation.onAction()
            }
        } else {
            setOnClickListener(null)
        }
        // For example, a SpontaneousReservation with isExtendable false shows the default title
        // and a null bottom text, with no extend line.
        setText(
                mainText = headerText,
                bottomText = if (reservationState.isExtendable) context.getString(R.string.reservation_bubble_extend) else null
        )
    }
}
