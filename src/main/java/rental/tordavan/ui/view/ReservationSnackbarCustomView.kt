/*
 * Renders the reservation countdown snackbar from CountdownAction values that the presenter pushes
 * through updateState. Hide collapses the main layout, and CloseActivity finishes the hosting
 * activity. Each of the four reserved variants goes through setSnackBarData to its own show
 * method. That method sets the button text, the end icon, the click listeners and a four-color
 * scheme. The init block injects the lateinit fields and binds the lifecycle, so onStart and
 * onStop pass this view to the presenter and release it. setSnackbarVehicle only forwards a
 * vehicle, and the presenter then answers through updateState.
 */
package rental.tordavan.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidUtils.LogScope
import androidx.core.content.ContextCompat
import commonutils.extension.getActivity
import core.views.R
import rental.ble.restart.CountdownAction
import app.info.display.AmountFormatter
import framework.StateView
import android.view.LayoutInflater
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import app.logging3.Logger2
import model.Vehicle
import app.map.state.PanelAction
import reservation.cancellation.ReservationCancellationDialogSelector
import reservation.model.Reservation
import app.config.AnalyticsTracker
import view.setThrottledOnClickListener
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import viewsbinding.SnackbarBinding
import java.util.Currency

@SuppressLint("MissingDoc")
class ReservationSnackbarCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    LifecycleCallbacks,
    StateView<CountdownAction> {

    private val viewBinding = SnackbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This field and the three below are filled by the injector in init. They stay unset in the
     * layout editor.
     */
    lateinit var presenter: LordeTixPresenter

    lateinit var reservationCancellationDialog: ReservationCancellationDialogSelector

    lateinit var extendReservation: PanelAction

    lateinit var analytics: AnalyticsTracker

    override fun onStart() {
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
    }

    /**
     * Nothing changes on screen here, only when the presenter later calls updateState.
     */
    fun setSnackbarVehicle(vehicle: Vehicle) {
        presenter.handleVehicle(vehicle)
    }

    override fun updateState(state: CountdownAction) {
        when (state) {
            is CountdownAction.ReservedCountdownAction -> setSnackBarData(state)
            // The hosting activity is found from the view's context.
            CountdownAction.CloseActivity -> getActivity().finish()
            // Only the inner main layout is hidden, so this FrameLayout keeps its own visibility
            // and its listeners.
            CountdownAction.Hide -> viewBinding.snackbarMainLayout.visibility = View.GONE
        }
    }

    /**
     * remainingMinutes is inserted as text, so 7 fills the string's placeholder with "7".
     */
    private fun defaultRemainingTime(reservation: Reservation): String =
        resources.getString(R.string.reservation_remaining_time, reservation.remainingMinutes.toString())

    private fun showSpontaneousState(state: CountdownAction.ReservedCountdownAction.Spontaneous) {
        updateReservationButtons(state)
        updateSnackbarText(defaultRemainingTime(state.reservedVehicle.reservation))
        updateSnackBarColors(
            R.color.reservation_snackbar_secondary,
            android.R.color.white,
            R.color.reservation_snackbar_primary,
            R.color.reservation_snackbar_accent
        )
    }

    private fun showWarningState(state: CountdownAction.ReservedCountdownAction.Warning) {
        val pricePerMin = state.reservedVehicle.reservation.rolloverPricePerMinute
        val currency = state.reservedVehicle.reservation.currency
        // This fallback is used if either price detail is missing or rollover is off. It shows the
        // plain remaining time with the plus icon at the button's end.
        if (pricePerMin == null || currency == null || !state.isRolloverEnabled) {
            setupAddReservationButton(R.drawable.ic_addition_circle_filled)
            updateSnackbarText(defaultRemainingTime(state.reservedVehicle.reservation))
        } else {
            // With a price, a currency and rollover on, the button shows time plus price per
            // minute, and the end icon is cleared.
            updateNonPaidReservationSnackbarText(
                reservation = state.reservedVehicle.reservation,
                pricePerMin = pricePerMin,
                currency = currency
            )
            setupAddReservationButton()
        }
        updateReservationButtons(state)
        updateSnackBarColors(
            android.R.color.white,
            R.color.reservation_snackbar_primary,
            R.color.reservation_snackbar_warning,
            R.color.reservation_snackbar_warning_accent
        )
    }

    /**
     * NonPaid carries its own non-null price and currency, so no fallback check is needed.
     */
    private fun nonPaidState(state: CountdownAction.ReservedCountdownAction.NonPaid) {
        updateNonPaidReservationSnackbarText(state.reservedVehicle.reservation, state.pricePerMin, state.currency)
        setupAddReservationButton()
        updateReservationButtons(state)
        updateSnackBarColors(
            R.color.reservation_snackbar_secondary,
            android.R.color.white,
            R.color.reservation_snackbar_primary,
            R.color.reservation_snackbar_accent
        )
    }

    private fun paidState(state: CountdownAction.ReservedCountdownAction.Paid) {
        updateReservationButtons(state)
        setupAddReservationButton()
        updatePaidReservationSnackbarText(state)
        updateSnackBarColors(
            R.color.reservation_snackbar_primary,
            R.color.reservation_snackbar_primary,
            R.color.reservation_snackbar_paid,
            R.color.reservation_snackbar_paid_accent
        )
    }

    @SuppressLint("SetTextI18n")
    private fun updateNonPaidReservationSnackbarText(
        reservation: Reservation,
        pricePerMin: Double,
        currency: Currency
    ) {
        val remainingTime = defaultRemainingTime(reservation = reservation)
        // The price uses Double.toString, so 0.25 appears as "0.25", next to the currency's
        // symbol.
        val price = resources.getString(R.string.reservation_price_per_minute, pricePerMin.toString(), currency.symbol)
        viewBinding.snackbarExtendReservationButton.text = "$remainingTime $price"
    }

    private fun updatePaidReservationSnackbarText(state: CountdownAction.ReservedCountdownAction.Paid) {
        val charge = resources.getString(R.string.reservation_paid_charge)
        // Example: an elapsedTimeInMin of 12 gives "12", a space, then the minutes-unit string.
        val timeWithUnit = state.elapsedTimeInMin.toString() + " " + resources.getString(R.string.reservation_minutes_unit)
        // The span starts at this length, which is the index of the space before the price part.
        // So it colors that space plus the "× amount " part up to the end. If charge, a space and
        // the time text total 20 characters, the coloring runs from index 20 to the end.
        val priceLength = "$charge $timeWithUnit".length
        val pricePerMin =
            "\u00D7 ${AmountFormatter.formatCurrency(state.pricePerMin, state.currency)} "
        viewBinding.snackbarExtendReservationButton
            .apply {
                val fullRentalPrice = "$charge $timeWithUnit $pricePerMin"
                text = SpannableString(fullRentalPrice).apply {
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                this@ReservationSnackbarCustomView.context,
                                R.color.reservation_snackbar_accent
                            )
                        ),
                        priceLength,
                        fullRentalPrice.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
    }

    private fun updateReservationButtons(state: CountdownAction.ReservedCountdownAction) {
        // The listener is set again on every reserved state, so it uses the vehicle from the
        // latest state.
        viewBinding.snackbarCancelReservation.setThrottledOnClickListener {
            Logger2.debug(LogScope.RESERVATION, "Cancel reservation is pressed in ${getActivity().localClassName}")
            // The dialog passes back the vehicle and the chosen reason, which go to the presenter
            // to cancel.
            reservationCancellationDialog.createCancellationDialog(state.reservedVehicle.vehicle) { vehicle, reason ->
                presenter.cancelReservation(vehicle, reason)
            }.show()
        }
        // No extend listener is set here when rollover is on.
        if (!state.isRolloverEnabled) {
            viewBinding.snackbarExtendReservationButton.setThrottledOnClickListener {
                extendReservation.onAction()
            }
        }
    }

    /**
     * The first two arguments are color resources for text. The last two are also color resources
     * but are read through their string form.
     */
    private fun updateSnackBarColors(
        cancelReservationTextColor: Int,
        extendReservationTextColor: Int,
        mainLayoutBackgroundTintColor: Int,
        extendReservationBackgroundTintColor: Int
    ) {
        // The tint goes through the resource's string and Color.parseColor, which throws
        // IllegalArgumentException if that string is not a parseable color.
        viewBinding.snackbarMainLayout.backgroundTintList = ColorStateList.valueOf(
            Color.parseColor(resources.getString(mainLayoutBackgroundTintColor))
        )
        viewBinding.snackbarCancelReservation.setTextColor(
            ContextCompat.getColor(context, cancelReservationTextColor)
        )
        viewBinding.snackbarExtendReservationButton.setTextColor(
            ContextCompat.getColor(context, extendReservationTextColor)
        )
        viewBinding.snackbarExtendReservationButton.backgroundTintList = ColorStateList.valueOf(
            Color.parseColor(resources.getString(extendReservationBackgroundTintColor))
        )
    }

    /**
     * The default of 0 leaves no end drawable. The start, top and bottom slots are always cleared.
     */
    private fun setupAddReservationButton(icAdditionCircleFilled: Int = 0) {
        viewBinding.snackbarExtendReservationButton
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, icAdditionCircleFilled, 0)
    }

    private fun updateSnackbarText(remainingTime: String) {
        viewBinding.snackbarExtendReservationButton.text = remainingTime
    }

    /**
     * This is shown again because an earlier Hide may have set it to GONE.
     */
    private fun setSnackBarData(state: CountdownAction.ReservedCountdownAction) {
        viewBinding.snackbarMainLayout.visibility = View.VISIBLE
        when (state) {
            is CountdownAction.ReservedCountdownAction.Spontaneous -> showSpontaneousState(state)
            is CountdownAction.ReservedCountdownAction.Warning -> showWarningState(state)
            is CountdownAction.ReservedCountdownAction.NonPaid -> nonPaidState(state)
            is CountdownAction.ReservedCountdownAction.Paid -> paidState(state)
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so viewBinding above is already inflated when
     * this block runs. The lateinit fields are injected here before any lifecycle call reaches
     * onStart.
     */
    init {
        if (!isInEditMode) {
            AnvilInjectorHolder.anvilInjector(this, ReservationSnackbarCustomView::class.java, this,
                InjectableMarker::class.java)
            // Binding to the lifecycle is what routes onStart and onStop to the presenter.
            LifecycleBinder.bind(lifecycleOwner = this, lifecycleCallbacks = this)
        }
    }
}
