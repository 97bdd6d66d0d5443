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
import extensions.bindingOf
import extensions.context
import feature.map.panel.MapPanelResources
import framework.Marker2
import injection.Injectable
import app.injection2.AnvilInjectorHolder
import provider.stations.data.RentalStation
import view.setThrottledOnClickListener

class RentalStationDetailsActivity : BaseActivity(), Marker2 {

    private val viewBinding: ActivityRentalStationDetailsBinding by bindingOf {
        ActivityRentalStationDetailsBinding.inflate(it)
    }

    override val binding: ActivityRentalStationDetailsBinding
        get() = viewBinding

    /**
     * Callers must start this screen through createIntent so the station extra is present under
     * STATION_KEY.
     */
    companion object Launcher {

        private const val STATION_KEY = "STATION_KEY"

        /**
         * A null station is accepted here, but onCreate then throws, so pass a non-null station.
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
        // Injection runs before super.onCreate so injected members are ready before base-class
        // setup uses them.
        AnvilInjectorHolder.anvilInjector.invoke(
            this,
            RentalStationDetailsActivity::class.java,
            this,
            Injectable::class.java
        )
        super.onCreate(savedInstanceState)
        toolbar.setNavigationIcon(MapPanelResources.drawable.i)

        // init the data
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT > 33) {
            intent.getParcelableExtra(STATION_KEY, RentalStation::class.java)
        } else {
            intent.getParcelableExtra(STATION_KEY)
        }
        // Fails fast with a clear message rather than rendering an empty screen.
        requireNotNull(parcelable) { "Missing parcelable with name $STATION_KEY in the intent" }
        val station = parcelable as RentalStation

        viewBinding.footerTitle.text = station.displayName
        val address = station.addressText
        // The header title and subtitle stay at their layout visibility unless a value exists.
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
        // Opens external navigation to the station coordinates, using the display name as the
        // label.
        viewBinding.stationLocationIcon.setThrottledOnClickListener {
            AppRestarter.openNavigation(
                context = viewBinding.context,
                latitude = station.latLng.latitude,
                longitude = station.latLng.longitude,
                title = station.displayName
            )
        }

        viewBinding.firstCondition.setDescription(
            getString(MapPanelResources.string.L, station.displayName)
        )

        viewBinding.secondCondition.run {
            val address = station.location
            setDescription(
                getString(MapPanelResources.string.K, address ?: "")
            )
        }
    }
}
