/*
 * Shows a fuel or charging info card for a rented van. The card's texts and icon depend on the
 * booking's engine type, and a click records an analytics event and opens a fueling-info page in a
 * custom tab. The superclass inflates and fills the card layout first, and this class then
 * requests injection of its lateinit collaborators. setFuelCard is the single entry point: it
 * fills the card from a booking and installs the click handler, so it must be called before the
 * card shows booking data.
 */
package feature.altavan

import android.content.Context
import android.util.AttributeSet
import commonutils.extension.findActivity
import app.config.AnalyticsTracker
import app.config.DeepLinkResolver
import app.info.display.LocaleHelper
import feature.stationBasedRental.R
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import altavan.provider.stations.data.RentalPriviVan
import vehicle.Engine
import view.RoundedCornerOutlineProvider
import view.setThrottledOnClickListener
import webview.CustomTabLauncher

public class FuelInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PriviVanInfoCardView(context, attrs, defStyleAttr) {

    public lateinit var analytics: AnalyticsTracker

    /**
     * Builds the URL for the FuelingInfo destination that the custom tab opens; it is read only
     * inside the click handler, so it must be assigned before the first click.
     */
    public lateinit var currentEnvironment: DeepLinkResolver

    public lateinit var localeProvider: LocaleHelper

    /**
     * Initialized during construction, after the superclass init and before this class's init
     * block, with the activity resolved from the view's context at that point.
     */
    private val chromeTabs = CustomTabLauncher(context.findActivity())

    /**
     * Runs after PriviVanInfoCardView's init, which has already inflated and filled the layout; in
     * the layout editor injection is skipped and the lateinit fields stay unassigned.
     */
    init {
        if (!isInEditMode) {
            AnvilInjectorHolder.anvilInjector(this, FuelInfoCardView::class.java, this, InjectableMarker::class.java)
        }

        outlineProvider = RoundedCornerOutlineProvider(
            cornerRadiusResourceId = R.dimen.info_card_corner_radius,
        )
        elevation = resources.getDimension(R.dimen.info_card_elevation)
    }

    /**
     * Both handled engine types build the same layout with a free lozenge and no chevron,
     * differing only in strings, icon and the engine passed to the URL. Any other engine type
     * returns early, leaving the texts from construction and any click listener set by an earlier
     * call.
     */
    public fun setFuelCard(booking: RentalPriviVan) {
        when (booking.buildSeries.engineType) {
            Engine.COMBUSTION -> {
                setUpView(
                    title = context.getString(R.string.commonui_refueling_card_title),
                    description = context.getString(
                        R.string.commonui_refueling_card_description,
                        context.getString(booking.location.legalEntity.toLocalizedCountry())
                    ),
                    iconId = R.drawable.ic_fuel_card,
                    highlightedExtraText = context.getString(R.string.station_base_single_station_trip_free_lozenge),
                    lozengeText = context.getString(R.string.station_base_rental_free),
                    hasChevron = false,
                )
                // The listener captures this booking, so the URL is built at click time from the
                // booking passed here, and reading an unassigned lateinit field throws
                // UninitializedPropertyAccessException.
                setThrottledOnClickListener {
                    analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.VehicleSharedLink)
                    chromeTabs.openUrl(
                        currentEnvironment.buildUrl(
                            DeepLinkResolver.Destination.FuelingInfo(
                                booking,
                                Engine.COMBUSTION
                            )
                        )
                    )
                }
            }

            Engine.ELECTRIC -> {
                setUpView(
                    title = context.getString(R.string.commonui_charging_card_title),
                    description = context.getString(
                        R.string.commonui_charging_card_description,
                        context.getString(booking.location.legalEntity.toLocalizedCountry())
                    ),
                    iconId = R.drawable.ic_electric_card,
                    highlightedExtraText = context.getString(R.string.station_base_single_station_trip_free_lozenge),
                    lozengeText = context.getString(R.string.station_base_rental_free),
                    hasChevron = false,
                )
                setThrottledOnClickListener {
                    analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.VehicleSharedLink)
                    chromeTabs.openUrl(
                        currentEnvironment.buildUrl(
                            DeepLinkResolver.Destination.FuelingInfo(
                                booking,
                                Engine.ELECTRIC
                            )
                        )
                    )
                }
            }

            else -> return
        }

    }
}
