/*
 * Renders one rental station as an elevated card with rounded corners, and opens a map at the
 * station's coordinates when its icon is tapped. Outside edit mode, the init block injects the
 * presenter and binds the view to lifecycle callbacks. onStart passes this view to the presenter
 * as the StateView whose updateState redraws the card, and onStop releases it. Callers request a
 * station through setStationId, and the rendered result arrives later through updateState rather
 * than as a return value.
 */
package feature.altavan.stationinfocard

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import commonutils.AppRestarter
import app.binding2.RoundTripBinding
import scopes.InjectableMarker as ViewScope
import feature.stationBasedRental.R
import framework.StateView
import app.injection2.AnvilInjectorHolder.injector
import lifecycle.LifecycleCallbacks
import lifecycle.LifecycleBinder.bind
import location.countries.Country
import provider.stations.data.RentalStation
import extensions.layoutInflater
import view.RoundedCornerOutlineProvider
import view.setThrottledOnClickListener

/**
 * Card component showing the details of a rental station.
 */
class StationDetailsCardComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleCallbacks, StateView<StationInfoCardState> {

    /**
     * Set by StationDetailsCardMembersInjector.injectPresenter; reading it before injection, as in
     * edit mode, throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: StationDetailsCardPresenter
    /**
     * Inflated with attachToParent true, so the card's layout becomes a child of this view during
     * construction.
     */
    private val viewBinding: RoundTripBinding = RoundTripBinding.inflate(context.layoutInflater, this, true)

    var onStationNavigationTappedListener: () -> Unit = {}

    init {
        // Layout previews skip injection and binding, so the presenter stays unset there and
        // onStart or setStationId must not run.
        if (!isInEditMode) {
            injector(this, StationDetailsCardComponentView::class.java, this, ViewScope::class.java)
            bind(this, this)
        }

        outlineProvider = RoundedCornerOutlineProvider(cornerRadiusResourceId = R.dimen.b)
        elevation = resources.getDimension(R.dimen.a)

        viewBinding.summaryLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
    }

    private fun setStationDetails(station: RentalStation) {
        with(viewBinding) {
            priceText.text = station.displayName

            // Optional fields are hidden first and only become visible again when present, so a
            // later state with a null value does not show the previous station's text.
            outboundTitle.isVisible = false
            returnTitle.isVisible = false
            station.addressText?.also {
                outboundTitle.text = it

                outboundTitle.isVisible = true
            }

            station.locationDetails?.also {
                returnTitle.text = it

                returnTitle.isVisible = true
            }

            outboundCondition.setDescription(context.getString(R.string.station_details_pickup, station.displayName))
            // orEmpty keeps a null location from appearing as the text null in the formatted
            // string.
            returnCondition.setDescription(
                context.getString(R.string.station_details_return, station.location.orEmpty()))

            // The listener is replaced on each state and captures that state's station, so a tap
            // opens the position of the latest station shown.
            iconImage.setThrottledOnClickListener {
                // The callback runs before the map is opened.
                onStationNavigationTappedListener.invoke()

                AppRestarter.openMap(
                    context,
                    station.latLng.latitude,
                    station.latLng.longitude,
                    station.displayName
                )
            }
        }
    }

    override fun onStart() {
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
    }

    override fun updateState(state: StationInfoCardState) {
        setStationDetails(state.station)
    }

    fun setStationId(stationId: String, locationId: Long, country: Country) {
        presenter.loadStation(stationId, locationId, country)
    }
}
