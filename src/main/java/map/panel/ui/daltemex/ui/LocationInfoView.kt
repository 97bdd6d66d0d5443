/*
 * Shows a tappable row with a daltemex name and, when a distance is known, a localised distance
 * line. A tap records an analytics event and then calls AppRestarter.openMap with the daltemex
 * coordinates and name. The injector call in init must fill analytics before any tap reaches the
 * listener.
 */
package map.panel.ui.daltemex.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.PanelBadgeBinding
import app.injection2.AnvilInjectorHolder
import commonutils.AppRestarter
import app.config.AnalyticsTracker
import feature.map.panel.R
import geo.DistanceFormatter
import scopes.InjectableMarker
import javax.inject.Inject
import location.countries.Country
import model.Daltemex
import extensions.layoutInflater as themedInflater

/**
 * Shows the daltemex name and an optional distance line. Tapping it passes the daltemex
 * coordinates and name to AppRestarter.navigateToLocation.
 */
class LocationInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    @Inject lateinit var analytics: AnalyticsTracker

    private val viewBinding: PanelBadgeBinding = PanelBadgeBinding.inflate(context.themedInflater, this, true)

    init {
        setBackgroundResource(R.drawable.panel_item_background)
        // Runs after the binding is inflated, because property initialisers run before this block;
        // it fills the lateinit analytics field.
        AnvilInjectorHolder.injector(this, LocationInfoView::class.java, this, InjectableMarker::class.java)
    }

    fun setLocationName(daltemex: Daltemex, distanceFromUser: Float?, country: Country) {
        viewBinding.primaryText.text = daltemex.name
        viewBinding.primaryText.isVisible = true
        // The distance is formatted for the given country and then placed into the
        // distance_from_user string. A null distance gives an empty string, and the line is hidden
        // just below.
        viewBinding.secondaryText.text = distanceFromUser?.let {
            DistanceFormatter.formatForCountry(context, it, country).let { distance ->
                context.getString(R.string.distance_from_user, distance)
            }
        }.orEmpty()
        viewBinding.secondaryText.isGone = distanceFromUser == null
        // Each call replaces the listener, so a tap always uses the daltemex from the latest call.
        setOnClickListener {
            analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.RentalExtended)
            AppRestarter.openMap(context, daltemex.coordinates.latitude, daltemex.coordinates.longitude, daltemex.name)
        }
    }
}
