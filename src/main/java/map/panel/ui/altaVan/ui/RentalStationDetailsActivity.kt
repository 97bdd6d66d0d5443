/*
 * Shows the details of one rental station passed in through the launch intent. createIntent stores
 * the station as a Parcelable extra. onCreate injects dependencies, reads that extra back, and
 * fills the header, footer and two condition rows from it. The location icon opens an external map
 * at the station's coordinates.
 */
package map.panel.ui.altaVan.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android_base.BaseActivity
import androidx.core.view.isVisible
import commonutils.AppRestarter
import databinding.ActivityRentalStationDetailsBinding
import bindingutils.viewBinding
import commonutils.view.context
import feature.map.panel.R
import framework.Marker2
import scopes.Injectable
import app.injection2.AnvilInjectorHolder
import provider.stations.data.RentalStation
import view.setThrottledOnClickListener

class RentalStationDetailsActivity : BaseActivity(), Marker2 {

    private val viewBinding: ActivityRentalStationDetailsBinding by viewBinding(ActivityRentalStationDetailsBinding::inflate)

    override fun toolbarRequiredViewBinding(): ActivityRentalStationDetailsBinding = viewBinding

    companion object Launcher {

        private const val STATION_KEY = "STATION_KEY"

        /**
         * The station is nullable here, but onCreate rejects an intent whose extra is absent.
         */
        fun createIntent(context: Context, station: RentalStation?): Intent {
            return Intent(
                context,
                RentalStationDetailsActivity::class.java
            ).apply {
                putExtra(STATION_KEY, station)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are set before the base
        // class's creation steps run.
        AnvilInjectorHolder.anvilInjector.invoke(
            this,
            RentalStationDetailsActivity::class.java,
            this,
            Injectable::class.java
        )
        super.onCreate(savedInstanceState)
        toolbar.setNavigationIcon(R.drawable.ic_close)

        // init the data
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT > 33) {
            intent.getParcelableExtra(STATION_KEY, RentalStation::class.java)
        } else {
            intent.getParcelableExtra(STATION_KEY)
        }
        // A missing extra, for example after createIntent got a null station, fails fast here with
        // an IllegalArgumentException.
        requireNotNull(parcelable) { "Missing parcelable with name $STATION_KEY in the intent" }
        // The cast relies on the extra being a RentalStation, since the untyped branch does not
        // check its type.
        val station = parcelable as RentalStation

        viewBinding.footerTitle.text = station.displayName
        val address = station.addressText
        // The header title and subtitle are made visible only when their text is non-null.
        // Otherwise they keep the visibility set by the layout.
        if (address != null) {
            viewBinding.headerTitle.run {
                text = address
                isVisible = true
            }
        }
        val locationDetails = station.locationDetails
        if (locationDetails != null) {
            viewBinding.headerSubtitle.run {
                text = locationDetails
                isVisible = true
            }
        }
        // Tapping the pin passes the station's coordinates and display name to
        // AppRestarter.openMap. Throttling keeps fast taps from launching it repeatedly.
        viewBinding.stationLocationIcon.setThrottledOnClickListener {
            AppRestarter.openMap(
                context = viewBinding.context,
                latitude = station.latLng.latitude,
                longitude = station.latLng.longitude,
                primaryLabel = station.displayName
            )
        }

        viewBinding.firstCondition.setDescription(
            getString(R.string.mapcards_altavan_station_name_description, station.displayName)
        )

        viewBinding.secondCondition.run {
            // This local shadows the outer address and reads station.location, not addressText. A
            // null location becomes an empty string in the formatted text.
            val address = station.location
            setDescription(
                getString(R.string.mapcards_altavan_station_description, address ?: "")
            )
        }
    }
}
