/*
 * Renders the current trip's rental summary from TripDurationState pushed by
 * CurrentTripDurationPresenter: a progress bar and its drawable, a duration or mileage text, a
 * package end date and two icons. The presenter is attached on lifecycle start and detached on
 * stop, and it calls updateState with each new state. updateState first fills texts and
 * visibilities from the rental type, then lets the state subtype set the progress and override
 * visibilities, so the second step wins wherever both touch the same view. showProgress and
 * hideProgress are the two visibility layouts that the other methods build on.
 */
package trip.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import balances.EmbeddedBalancesComponent
import databinding.CurrentTripDurationProgressBarBinding
import dates.isToday
import dates.isTomorrow
import dates.isYesterday
import datetime.DurationFormatter
import datetime.ExceededTime
import datetime.formatDate
import datetime.formatTime
import feature.views.R
import framework.PresenterView
import inflater.LayoutInflaterProvider
import injection.ViewInjector
import lifecycle.LifecycleAware
import lifecycle.LifecycleBinder
import model.rentals.DistanceUnit
import trip.CurrentTripDurationPresenter
import trip.TripDurationState
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.FormatStyle

class CurrentTripDurationProgressBarView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    PresenterView<TripDurationState>,
    LifecycleAware {

    // Inflated with attachToParent true, so the layout's views become children of this FrameLayout
    // at construction.
    private val viewBinding: CurrentTripDurationProgressBarBinding =
        CurrentTripDurationProgressBarBinding.inflate(LayoutInflaterProvider.get(context), this, true)
    // Created once with the default locale, so grouping follows the locale at construction time;
    // 1500 renders as 1,500 under an English locale.
    private val numberFormatter: NumberFormat = NumberFormat.getInstance()

    // Not assigned anywhere in this class; it must be set before onStart runs (the injector call
    // in init is given this view), otherwise reading it throws
    // UninitializedPropertyAccessException.
    lateinit var presenter: CurrentTripDurationPresenter

    init {
        // Skipped in the layout editor preview so the view can render there without injection or
        // lifecycle binding.
        if (!isInEditMode) {
            ViewInjector.get().invoke(this, CurrentTripDurationProgressBarView::class.java, this, EmbeddedBalancesComponent::class.java)
            LifecycleBinder.bind(this, this)
        }
    }

    override fun onStart() {
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
    }

    override fun updateState(state: TripDurationState) {
        // Runs before the state dispatch, so hideProgress or showOnlyUserRentalDuration below can
        // undo the visibilities that showProgress set for a timed or package rental.
        setProgressStateText(state.rentalType)
        when (state) {
            is TripDurationState.IdleDurationState -> setIdle(state.progress)
            is TripDurationState.WarningDurationState -> setWarning(state.progress)
            is TripDurationState.HiddenDurationState -> hideProgress()
            is TripDurationState.UserDurationOnlyState -> showOnlyUserRentalDuration()
        }
    }

    // For timed rentals firstText gets the bold duration and the price and secondText the mileage;
    // for package rentals firstText gets the mileage and packageEndDate the end time; for
    // user-only rentals only firstText changes.
    private fun setProgressStateText(rentalType: TripDurationState.RentalType) {
        when (rentalType) {
            is TripDurationState.RentalType.TimedRental -> {
                visibility = View.VISIBLE
                showProgress()
                val durationStringBuilder = SpannableStringBuilder()
                val boldSpan = StyleSpan(Typeface.BOLD)
                durationStringBuilder.run {
                    // The builder is still empty, so the span starts at 0 and covers exactly the
                    // duration text; with SPAN_INCLUSIVE_EXCLUSIVE the price appended after it
                    // stays regular weight.
                    val boldSpanStart = length
                    append(formatToUserDuration(rentalType.userDuration))
                    setSpan(boldSpan, boldSpanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                // Without a currency the price part is left out entirely, so firstText shows only
                // the bold duration.
                rentalType.currency?.let {
                    durationStringBuilder.append(" x ${rentalType.pricePerUnit} ${it.symbol}")
                }

                val mileageInfo =
                    formatMileage(rentalType.includedMileage, rentalType.offerDescription, rentalType.overMileagePrice, rentalType.currency, rentalType.distanceUnit)
                viewBinding.firstText.text = durationStringBuilder

                // A null result leaves secondText with whatever it showed before.
                if (mileageInfo != null) {
                    viewBinding.secondText.text = mileageInfo
                }
            }

            is TripDurationState.RentalType.PackageRental -> {
                visibility = View.VISIBLE
                showProgress()
                val mileageInfo =
                    formatMileage(rentalType.includedMileage, rentalType.offerDescription, rentalType.overMileagePrice, rentalType.currency, rentalType.distanceUnit)

                viewBinding.firstText.apply {
                    // firstText is collapsed when no mileage information could be built, so no
                    // empty line takes space.
                    visibility = if (mileageInfo != null) View.VISIBLE else View.GONE
                    text = mileageInfo
                }
                viewBinding.packageEndDate.text = formatPackageEndTime(rentalType.packageEndTime)
            }

            is TripDurationState.RentalType.UserOnlyRental -> {
                viewBinding.firstText.text = formatToUserDuration(rentalType.userDuration)
            }
        }
    }

    private fun formatToUserDuration(exceededTime: ExceededTime): String {
        return DurationFormatter.format(context, exceededTime)
    }

    // Picks the first rule that applies: a positive included mileage, then an over-mileage price
    // with a currency, then a non-empty offer description, else null. For example includedMileage
    // 0, overMileagePrice 0.29 and a currency give "+ 0.29 <symbol> / <unit>", since 0 is not
    // positive.
    private fun formatMileage(
        includedMileage: Int?,
        offerDescription: String?,
        overMileagePrice: Double?,
        currency: Currency?,
        distanceUnit: DistanceUnit?
    ): String? {
        val fallback = offerDescription
        val mileageText = if (includedMileage != null && includedMileage > 0) {
            "${numberFormatter.format(includedMileage)} ${getUnitStrings(distanceUnit)} ${context.getString(R.string.mileage_included)}"
        } else if (overMileagePrice != null && currency != null) {
            val symbol = currency.symbol
            val units = getUnitStrings(distanceUnit)
            "+ $overMileagePrice $symbol / $units"
        } else if (fallback != null && fallback.isNotEmpty()) {
            offerDescription
        } else {
            null
        }
        return mileageText
    }

    private fun getUnitStrings(distanceUnit: DistanceUnit?): String {
        // Returns an empty string when the unit or its resource is null, so the mileage text then
        // has a trailing space and no unit.
        return distanceUnit?.shortStringResource?.let { context.getString(it) } ?: ""
    }

    private fun formatPackageEndTime(packageEndTime: OffsetDateTime): String {
        // Today is tested first and gets a fixed text with no date or time; tomorrow and yesterday
        // get the date-and-time text in lower case, every other day the same text unchanged.
        return when {
            packageEndTime.isToday() -> {
                context.getString(R.string.package_ends_today)
            }

            packageEndTime.isTomorrow() || packageEndTime.isYesterday() -> {
                // Lowercases the whole formatted string, including the date, using the
                // locale-independent rules of Locale.ROOT.
                buildPackageEndTimeString(packageEndTime, R.string.package_ends_at).lowercase(Locale.ROOT)
            }

            else -> {
                buildPackageEndTimeString(packageEndTime, R.string.package_ends_at)
            }
        }
    }

    // The string resource must take two format arguments, the long-style date first and the time
    // second.
    private fun buildPackageEndTimeString(packageEndTime: OffsetDateTime, string: Int): String {
        return context.getString(
            string,
            packageEndTime.formatDate(context, FormatStyle.LONG),
            packageEndTime.formatTime()
        )
    }

    // Calls hideProgress and then hides distanceInfoImage and secondText again, because
    // hideProgress has just made them visible.
    private fun showOnlyUserRentalDuration() {
        visibility = View.VISIBLE
        hideProgress()
        viewBinding.minuteTimerImage.visibility = View.VISIBLE
        viewBinding.firstText.visibility = View.VISIBLE
        viewBinding.distanceInfoImage.visibility = View.GONE
        viewBinding.secondText.visibility = View.GONE
    }

    // Only this idle path sets text colours and the tint; setWarning swaps the drawable only, so
    // colours from the last idle state remain during a warning.
    private fun setIdle(progress: Int) {
        visibility = View.VISIBLE
        viewBinding.progress.progress = progress
        setProgressState(R.drawable.progress_idle)
        setIdleColors()
    }

    private fun setWarning(progress: Int) {
        visibility = View.VISIBLE
        viewBinding.progress.progress = progress
        setProgressState(R.drawable.progress_warning)
    }

    // The icon-and-text layout used when there is no progress: timer and distance icons and
    // secondText visible, bar and end date gone.
    private fun hideProgress() {
        viewBinding.progress.visibility = View.GONE
        viewBinding.minuteTimerImage.visibility = View.VISIBLE
        viewBinding.distanceInfoImage.visibility = View.VISIBLE
        viewBinding.secondText.visibility = View.VISIBLE
        viewBinding.packageEndDate.visibility = View.GONE
    }

    // Exact inverse of hideProgress for the same five views.
    private fun showProgress() {
        viewBinding.progress.visibility = View.VISIBLE
        viewBinding.packageEndDate.visibility = View.VISIBLE
        viewBinding.minuteTimerImage.visibility = View.GONE
        viewBinding.distanceInfoImage.visibility = View.GONE
        viewBinding.secondText.visibility = View.GONE
    }

    private fun setIdleColors() {
        ViewCompat.setBackgroundTintList(viewBinding.firstText, ColorStateList.valueOf(context.getColor(R.color.neutral)))
        viewBinding.packageEndDate.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
        viewBinding.firstText.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
        viewBinding.secondText.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
        viewBinding.packageEndDate.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
    }

    // Loads a new drawable from resources on every idle or warning update.
    private fun setProgressState(progressStateDrawable: Int) {
        viewBinding.progress.progressDrawable = ContextCompat.getDrawable(context, progressStateDrawable)
    }
}
