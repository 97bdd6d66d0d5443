/*
 * Shows the progress of the current rental trip in one of two layouts: a progress bar with a
 * package end date, or a minute timer with duration and mileage text. Outside layout preview, init
 * injects the presenter and lifecycle observer and registers the view. onStart attaches the view
 * to the presenter as its CurrentTripState receiver and onStop detaches it. setupProgress passes
 * rental data to the presenter. updateState first fills the texts from state.text and then applies
 * the layout and bar drawable for the state's subtype.
 */
package com.prironia.trip.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.LifecycleViewObserver
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.format.DateFormatter
import sysalio.velbetia.sdk.format.DurationFormatter
import sysalio.velbetia.sdk.format.ExpirationStatus
import sysalio.velbetia.sdk.format.UserDuration
import sysalio.velbetia.sdk.databinding.CurrentTripDurationProgressBarBinding
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.trip.CurrentTripState
import sysalio.velbetia.sdk.trip.RentalTripPresenter
import com.prironia.R
import com.prironia.pricing.flexprice.data.repository.RentalOffer
import com.prironia.rental.data.RentedVehicle
import javax.inject.Inject
import org.threeten.bp.OffsetDateTime

class CurrentTripDurationProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), StateReceiver<CurrentTripState>, LifecycleListener2 {

    /**
     * Passing true attaches the inflated layout directly to this FrameLayout.
     */
    private val viewBinding = CurrentTripDurationProgressBarBinding.inflate(context.layoutInflater, this, true)

    init {
        // Injection is skipped in the layout editor, so presenter and lifecycleViewObserver stay
        // uninitialized there. The lateinit fields have no initializer, so declaring them below
        // init is harmless.
        if (!isInEditMode) {
            Injector.obtainComponent(this).inject(this@CurrentTripDurationProgressBarView)
            // Registering as a LifecycleListener2 is what brings onStart and onStop, and with them
            // presenter attach and detach.
            lifecycleViewObserver.register(this)
        }
    }

    @Inject
    lateinit var presenter: RentalTripPresenter

    @Inject
    lateinit var lifecycleViewObserver: LifecycleViewObserver

    /**
     * Only a positive mileage builds the text; zero, negative or null falls back to
     * offerDescription, which may itself be null. For example, 150 gives " 150 " followed by the
     * mileage string, a space and the per-km string, with a leading space.
     */
    private fun formatMileage(includedMileage: Int?, offerDescription: String?): String? {
        return if (includedMileage != null && includedMileage > 0) {
            val mileageText = context.getString(R.string.trip_ui_card_mileage)
            val kmText = context.getString(R.string.trip_ui_per_km)
            " $includedMileage $mileageText $kmText"
        } else {
            offerDescription
        }
    }

    private fun formatToUserDuration(userDuration: UserDuration): String {
        return DurationFormatter.format(context, userDuration)
    }

    @StringRes
    private fun getExpirationResourceString(expiresAt: OffsetDateTime): Int {
        // Expiry is checked before expiring-soon, so a date that has already passed always gets
        // the expired text.
        return when {
            ExpirationStatus.isExpired(expiresAt) -> R.string.trip_ui_current_trip_progress_expired
            ExpirationStatus.isExpiringSoon(expiresAt) -> R.string.trip_ui_current_trip_progress_expiring
            else -> R.string.trip_ui_current_trip_progress_active
        }
    }

    /**
     * Switches to the timer layout: the bar, package icon and end date are hidden, and the minute
     * timer, distance icon and second text are shown. It leaves the visibility of the view itself
     * unchanged.
     */
    private fun hideProgress() {
        viewBinding.progress.visibility = View.GONE
        viewBinding.packageTimerImage.visibility = View.GONE
        viewBinding.minuteTimerImage.visibility = View.VISIBLE
        viewBinding.distanceInfoImage.visibility = View.VISIBLE
        viewBinding.secondText.visibility = View.VISIBLE
        viewBinding.packageEndDate.visibility = View.GONE
    }

    /**
     * Progress is set before the drawable is replaced, and the idle colours are applied on top.
     */
    private fun setIdle(progress: Int) {
        visibility = View.VISIBLE
        viewBinding.progress.progress = progress
        setProgressState(R.drawable.progress_view)
        setIdleColors()
    }

    private fun setIdleColors() {
        val color = ColorStateList.valueOf(context.getColor(R.color.trip_ui_progress_bar_held_days_color))
        ViewCompat.setBackgroundTintList(viewBinding.firstText, color)
        viewBinding.packageEndDate.setTextColor(ContextCompat.getColor(context, R.color.trip_ui_white))
        viewBinding.firstText.setTextColor(ContextCompat.getColor(context, R.color.trip_ui_white))
        viewBinding.secondText.setTextColor(ContextCompat.getColor(context, R.color.trip_ui_white))
        viewBinding.packageEndDate.setTextColor(ContextCompat.getColor(context, R.color.trip_ui_package_end_date_text))
    }

    private fun setProgressState(@DrawableRes drawable: Int) {
        viewBinding.progress.progressDrawable = ContextCompat.getDrawable(context, drawable)
    }

    /**
     * Expiration and WithCharge make the view visible and switch to the progress layout. UserOnly
     * only replaces the first text and leaves visibility to the layout branch in updateState.
     */
    private fun setProgressStateText(text: CurrentTripState.DurationText) {
        when (text) {
            is CurrentTripState.DurationText.Expiration -> {
                visibility = View.VISIBLE
                showProgress()

                val tripSummary = formatMileage(text.includedMileage, text.offerDescription)

                // The summary is null when there is no positive mileage and no offer description;
                // the first text is then hidden instead of shown empty.
                viewBinding.firstText.visibility = if (tripSummary == null) View.GONE else View.VISIBLE
                viewBinding.firstText.text = tripSummary

                viewBinding.packageEndDate.text = context.getString(
                    getExpirationResourceString(text.expiresAt),
                    DateFormatter.format(text.expiresAt, context)
                )
            }
            is CurrentTripState.DurationText.UserOnly -> {
                viewBinding.firstText.text = formatToUserDuration(text.userDuration)
            }
            is CurrentTripState.DurationText.WithCharge -> {
                visibility = View.VISIBLE
                showProgress()

                val spannable = SpannableStringBuilder()
                val boldSpan = StyleSpan(Typeface.BOLD)

                val start = spannable.length
                spannable.append(formatToUserDuration(text.userDuration))

                // The bold span covers only the duration. SPAN_INCLUSIVE_EXCLUSIVE keeps text
                // appended after it regular, so "2 h" is bold and " x 0.3 €" is not.
                spannable.setSpan(boldSpan, start, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                // With no currency, the price part is left out and only the bold duration is
                // shown.
                text.currency?.run {
                    spannable.append(" x ${text.unitPrice} $symbol")
                }

                viewBinding.firstText.text = spannable
                val includedMileageText = formatMileage(text.includedMileage, text.offerDescription)
                // A null mileage text leaves secondText holding its previous content. showProgress
                // has just hidden it anyway, unless the state's layout branch shows it again.
                if (includedMileageText != null) {
                    viewBinding.secondText.text = includedMileageText
                }
            }
        }
    }

    /**
     * Unlike setIdle, this swaps in the warning drawable but does not reset any text colours.
     */
    private fun setWarning(progress: Int) {
        visibility = View.VISIBLE
        viewBinding.progress.progress = progress
        setProgressState(R.drawable.warning_progress_view)
    }

    /**
     * Starts from the timer layout and then hides the distance icon and second text, leaving only
     * the minute timer and first text.
     */
    private fun showOnlyUserRentalDuration() {
        visibility = View.VISIBLE
        hideProgress()
        viewBinding.minuteTimerImage.visibility = View.VISIBLE
        viewBinding.firstText.visibility = View.VISIBLE
        viewBinding.distanceInfoImage.visibility = View.GONE
        viewBinding.secondText.visibility = View.GONE
    }

    private fun showProgress() {
        viewBinding.progress.visibility = View.VISIBLE
        viewBinding.packageTimerImage.visibility = View.VISIBLE
        viewBinding.packageEndDate.visibility = View.VISIBLE
        viewBinding.minuteTimerImage.visibility = View.GONE
        viewBinding.distanceInfoImage.visibility = View.GONE
        viewBinding.secondText.visibility = View.GONE
    }

    override fun onStart() {
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
    }

    /**
     * The view only forwards the data; any resulting state arrives through updateState while the
     * presenter is attached.
     */
    fun setupProgress(rentedVehicle: RentedVehicle, offer: RentalOffer?, userDuration: UserDuration) {
        presenter.updateProgress(rentedVehicle, offer, userDuration)
    }

    override fun updateState(state: CurrentTripState) {
        // Texts are applied before the layout branch, so the branch's visibility settings win. A
        // WithCharge text with a Hidden state first calls showProgress and then hideProgress,
        // which ends in the timer layout with secondText visible.
        setProgressStateText(state.text)
        when (state) {
            is CurrentTripState.Idle -> setIdle(state.progress)
            is CurrentTripState.Warning -> setWarning(state.progress)
            is CurrentTripState.Hidden -> hideProgress()
            is CurrentTripState.OnlyUserRentalDuration -> showOnlyUserRentalDuration()
        }
    }
}
