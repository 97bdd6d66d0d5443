/*
 * Shows the details of one station van booking passed in through the launch intent, filling the
 * date, summary, station, vehicle, option and fuel cards once in onCreate. Cancelling works
 * through the presenter: the cancel listener asks it to load the booking by id, and the screen
 * reacts to the BookingStatus values that reach updateState. The presenter is attached in onStart
 * and detached in onStop, so it holds this view only while the activity is started. The launch
 * intent should come from createIntent, because onCreate throws when the booking extra is missing.
 */
package feature.altavan

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import android_base.BaseActivity
import alvarix.vehicle.AdditionalOptionsDto
import commonutils.ToastWrapper
import app.config.AnalyticsTracker
import altavan.datedetails.StationDates as DateDetailsModel
import app.info.display.AmountFormatter.formatCurrency
import app.info.display.formatRelativeZonedDateTimeShort
import app.info.display.formatZonedTime
import feature.stationBasedRental.R
import app.binding2.AltaVanBinding as ActivityStationBookingDetailsBinding
import framework.StateView
import scopes.Injectable
import app.injection2.AnvilInjectorHolder
import java.util.Currency
import navigation2.Navigator2
import app.reservation5.fromPriviVan as fromStationBooking
import altavan.provider.stations.data.RentalPriviVan
import app.galbedex.BookingStatus
import app.galbedex.GalbeDexPresenter
import view.setThrottledOnClickListener
import bindingutils.viewBinding as binding

public class PriviVanDetailsActivity : BaseActivity(), StateView<BookingStatus> {

    public lateinit var priviVanDetailsPresenter: GalbeDexPresenter

    public lateinit var analytics: AnalyticsTracker

    public lateinit var screenFlow: Navigator2

    private val viewBinding by binding { ActivityStationBookingDetailsBinding.inflate(it) }

    public companion object {
        /**
         * Stores the booking as a Parcelable extra under the private key that onCreate reads back.
         */
        public fun createIntent(context: Context, station: RentalPriviVan): Intent {
            return Intent(context, PriviVanDetailsActivity::class.java).apply {
                putExtra(STATION_BOOKING_DETAILS, station)
            }
        }

        private const val STATION_BOOKING_DETAILS = "STATION_BOOKING_DETAILS"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection is requested before super.onCreate, so the lateinit fields are meant to be set
        // before the base class's creation step runs and before any listener below uses them.
        AnvilInjectorHolder.anvilInjector(
            this,
            PriviVanDetailsActivity::class.java,
            this,
            Injectable::class.java
        )

        super.onCreate(savedInstanceState)

        toolbar.setNavigationIcon(R.drawable.ic_close)

        // The typed lookup is only used above API 33
        val parcelableExtra: Parcelable? = if (Build.VERSION.SDK_INT > 33) {
            intent.getParcelableExtra(STATION_BOOKING_DETAILS, RentalPriviVan::class.java)
        } else {
            intent.getParcelableExtra(STATION_BOOKING_DETAILS)
        }
        // A missing extra ends here with IllegalArgumentException; on the untyped path, an extra
        // of another Parcelable type fails at the cast instead, with ClassCastException.
        val rentedStation = (parcelableExtra
            ?: throw IllegalArgumentException("Missing parcelable with name $STATION_BOOKING_DETAILS in the intent"))
            as RentalPriviVan

        viewBinding.apply {
            dateDetails.setDates(
                DateDetailsModel(
                    startDate = rentedStation.bookedForDate,
                    endDate = rentedStation.bookedUntilDate,
                    locationId = rentedStation.locationId,
                ),
            )
            rentalSummary.setBooking(rentedStation)
            detailsCard.setStationId(
                rentedStation.stationId,
                rentedStation.locationId,
                rentedStation.location.country
            )
            detailsCard.onStationNavigationTappedListener = {
                analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.VoucherApplied)
            }
            vehicleDetails.setVehicle(rentedStation.fromStationBooking())
            // Rebuilds the option cards from the booking's options; a null list leaves the
            // container empty.
            addCardViews(
                rentedStation.optionIconBaseUrl,
                rentedStation.additionalOptions,
                rentedStation.currency
            )
            // Records the event and asks the presenter to load this booking by id; the cancel
            // button's loading state and finishing the screen are handled in updateState, not
            // here.
            rentalSummary.onCancelReservationListener = {
                analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.VehicleReturned)
                priviVanDetailsPresenter.loadBooking(rentedStation.id)
            }
            // The free-cancellation deadline fills two placeholders from the same zoned timestamp:
            // a short relative date and the time of day.
            titleText.text = resources.getString(
                R.string.station_base_rental_free_cancellation_until,
                rentedStation.freeCancellationUntilDate.formatRelativeZonedDateTimeShort(applicationContext),
                rentedStation.freeCancellationUntilDate.formatZonedTime()
            )
            bookingInfo.setThrottledOnClickListener {
                analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.VehicleSwapped)
                // The FAQ page is chosen by the country code of the booking's location.
                screenFlow.open(Navigator2.Destination.Faq(rentedStation.location.country.countryCode))
            }

            // The fuel card builds its own texts and click handler from the booking, and an
            // unhandled engine type leaves it unfilled.
            fuelInfo.setFuelCard(rentedStation)
        }
    }

    /**
     * Attaches after super.onStart and detaches in onStop before super.onStop, so the presenter
     * holds this view only between the two.
     */
    override fun onStart() {
        super.onStart()
        priviVanDetailsPresenter.onStart(this)
    }

    override fun onStop() {
        priviVanDetailsPresenter.onStop()
        super.onStop()
    }

    override fun toolbarRequiredViewBinding(): ActivityStationBookingDetailsBinding = viewBinding

    /**
     * Pending closes the screen; Failed clears the cancel button's loading state and shows an
     * error toast; Ready puts the button into its loading state.
     */
    override fun updateState(state: BookingStatus) {
        when (state) {
            BookingStatus.PendingState -> finish()
            BookingStatus.FailedState -> {
                viewBinding.rentalSummary.setCancelButtonLoading(false)
                ToastWrapper.show(this, R.string.station_base_rental_error_message)
            }

            BookingStatus.ReadyState -> viewBinding.rentalSummary.setCancelButtonLoading(true)
        }
    }

    /**
     * Clears the container before adding, so repeated calls replace the cards instead of stacking
     * them; when the options list is null, the safe call skips the loop and the container stays
     * empty.
     */
    private fun addCardViews(
        baseIconUrl: String,
        additionalOptions: List<AdditionalOptionsDto>?,
        currency: Currency,
    ) {
        viewBinding.contentLayout.removeAllViews()
        buildInfoCards(baseIconUrl, additionalOptions, currency)?.forEach {
            viewBinding.contentLayout.addView(it)
        }
    }

    private fun buildInfoCards(
        baseIconUrl: String,
        additionalOptions: List<AdditionalOptionsDto>?,
        currency: Currency,
    ): List<PriviVanInfoCardView>? {
        // One MarginLayoutParams instance is shared by every card, and its top margin reuses the
        // corner-radius dimension converted to pixels.
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            topMargin = resources.getDimensionPixelSize(R.dimen.info_card_corner_radius)
        }
        return additionalOptions
            ?.map { option ->
                // Options without a positive price are shown as free
                val isFree = option.value?.let { it <= 0 } != false
                PriviVanInfoCardView(this).apply {
                    setUpView(
                        title = option.name,
                        description = option.description,
                        iconUrl = buildIconUrl(baseIconUrl, option.identifier ?: ""),
                    )
                    if (isFree) {
                        updateLozenge(
                            getString(R.string.station_base_rental_free),
                            R.color.lozenge_free_text,
                            R.color.lozenge_free_background,
                        )
                    } else {
                        // This branch is reached only when the value is non-null and positive, so
                        // the 0.0 fallback is never used; the amount is formatted in the booking's
                        // currency.
                        updateLozenge(
                            formatCurrency(option.value ?: 0.0, currency),
                            R.color.lozenge_price_text,
                            R.color.lozenge_price_background,
                        )
                    }
                    this.layoutParams = layoutParams
                }
            }
    }

    /**
     * Concatenates with no separator, so a base B/ with identifier seat yields B/seat-border.png,
     * and a base without a trailing slash runs straight into the identifier.
     */
    private fun buildIconUrl(baseIconUrl: String, iconId: String) =
        "$baseIconUrl$iconId-border.png"

}
