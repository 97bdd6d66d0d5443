/*
 * A FrameLayout that shows a station-based reservation. On creation it inflates its binding and
 * asks the feature injector to fill the analytics tracker, link resolver and navigator.
 * setVehicleInfo then pushes one vehicle's package data into the child views, and it must run only
 * after that injection because it reads those lateinit members. It throws when the reservation is
 * not station-based, or when the station id or package end time is missing. Each call rebuilds the
 * additional-option cards.
 */
package feature.altavan.tordavan

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import app.binding2.StationBasedCancelBinding
import alvarix.vehicle.AdditionalOptionsDto
import app.config.AnalyticsTracker
import app.config.DeepLinkResolver
import altavan.datedetails.StationDates as DateDetails
import datetime.toZone
import datetime.toZonedDateTime
import app.info.display.AddressFormatter.formatPricePerKm
import feature.stationBasedRental.R
import feature.altavan.PriviVanInfoCardView
import app.injection2.AnvilInjectorHolder
import extensions.layoutInflater as layoutInflaterProvider
import model.Vehicle
import navigation2.Navigator2
import reservation.model.SpecialReservation
import scopes.InjectableMarker
import app.reservation5.fromVehicle
import view.setThrottledOnClickListener

class TordaVanStationBasedView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {
    // Inflated with attach set to true, so the layout's views are children of this frame from the
    // moment it is constructed.
    private val viewBinding = StationBasedCancelBinding.inflate(
        context.layoutInflaterProvider,
        this,
        true
    )

    // These three stay unset until the injector call in init; any access before then throws
    // UninitializedPropertyAccessException.
    lateinit var analytics: AnalyticsTracker

    lateinit var environment: DeepLinkResolver

    lateinit var screenFlow: Navigator2

    init {
        // Fills the lateinit members through the feature's injector
        AnvilInjectorHolder.injector(
            this,
            TordaVanStationBasedView::class.java,
            this,
            InjectableMarker::class.java
        )
    }

    private fun addAdditionalOptions(additionalOptions: List<AdditionalOptionsDto>?) {
        // Clearing first stops repeated setVehicleInfo calls from stacking duplicate cards; a null
        // options list leaves the container empty.
        viewBinding.content.removeAllViews()
        getAdditionalOptionsViews(additionalOptions)?.forEach {
            viewBinding.content.addView(it)
        }
    }

    private fun getAdditionalOptionsViews(
        additionalOptions: List<AdditionalOptionsDto>?
    ): List<PriviVanInfoCardView>? {
        // A single params object is shared by every card, so each gets the same top margin from
        // the dimension resource.
        val params = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        params.topMargin = context.resources.getDimensionPixelSize(
            R.dimen.additional_option_spacing
        )
        // Null options give null rather than an empty list, and an option with a null identifier
        // gets no icon URL.
        return additionalOptions?.map {
            PriviVanInfoCardView(context).apply {
                setUpView(
                    title = it.translatedName,
                    iconUrl = it.identifier?.let { identifier ->
                        environment.buildUrl(
                            DeepLinkResolver.Destination.Icon(
                                identifier
                            )
                        )
                    }
                )
                layoutParams = params
            }
        }
    }

    fun setVehicleInfo(vehicle: Vehicle) {
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.SyncRequested)
        // The cast throws when the reservation is missing or is not station-based, before any view
        // is updated.
        val specialReservation = vehicle.reservation?.specialReservation as SpecialReservation.StationBased

        val location = vehicle.location
        val stationId = requireNotNull(vehicle.stationId) { "StationId Can Not Be Null" }
        // Both package timestamps are moved into the location's time zone, so the dates show
        // station-local time.
        val startDate = specialReservation.vehiclePackageInfo.packageStartTimestamp.toZonedDateTime().toZone(
            location.timeZone
        )
        // A missing end timestamp stops the call with IllegalStateException, again before any view
        // is touched.
        val endDate = specialReservation.vehiclePackageInfo.packageEndTimestamp?.toZonedDateTime()?.toZone(
            location.timeZone
        ) ?: error("No packageEndTimestamp in package info for station-based vehicle")

        with(viewBinding) {
            cancelView.setVehicle(vehicle)
            detailsCard.setStationId(stationId, location.id, vehicle.location.country)
            // Only records an analytics event when station navigation is tapped; it does not
            // navigate from here.
            detailsCard.onStationNavigationTappedListener = {
                analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.StatusBannerDismissed)
            }
            vehicleDetails.setVehicle(vehicle.fromVehicle())
            dateDetails.setDates(DateDetails(startDate, endDate, location.id))
            // Without a currency code the lozenge keeps whatever it showed before.
            specialReservation.vehiclePackageInfo.currencyCode?.let {
                extraBookingInfo.updateLozenge(
                    context.formatPricePerKm(
                        specialReservation.vehiclePackageInfo.overMileagePrice,
                        it
                    )
                )
            }

            addAdditionalOptions(specialReservation.vehiclePackageInfo.additionalOptions)

            // Each call replaces the listener; the throttling limits how often rapid taps can
            // launch the destination.
            bookingInfo.setThrottledOnClickListener {
                analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.StepBackClicked)
                screenFlow.launch(Navigator2.Destination.PlainDestinationZ)
            }
        }
    }
}
