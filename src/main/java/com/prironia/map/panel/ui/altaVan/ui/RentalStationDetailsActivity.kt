/*
 * Shows the details of one rental station passed in through an intent extra, with a close button
 * in the toolbar. createIntent stores the station under a string key that onCreate reads back and
 * casts, so both must use the same key. onCreate fills in the name and shows the address and
 * location details only when they are present. It also lets the location icon open the station in
 * a maps app and formats the name and location into two condition descriptions.
 */
package com.prironia.map.panel.ui.altaVan.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.databinding.ActivityRentalStationDetailsBinding
import sysalio.velbetia.sdk.intent.getParcelableUnsafeExtra
import sysalio.velbetia.sdk.share.ShareUtils
import sysalio.velbetia.sdk.view.setDebouncedClickListener
import com.prironia.R
import com.prironia.activity.BaseActivity
import com.prironia.provider.stations.data.RentalStation
import com.prironia.utils.view.contextOf
import com.prironia.utils.view.lifecycleBinding

class RentalStationDetailsActivity : BaseActivity() {

    private val viewBinding by lifecycleBinding { ActivityRentalStationDetailsBinding.inflate(it) }

    override fun getContentBinding(): ActivityRentalStationDetailsBinding {
        return viewBinding
    }

    companion object IntentFactory {

        fun createIntent(context: Context, station: RentalStation?): Intent {
            return Intent(context, RentalStationDetailsActivity::class.java).also {
                it.putExtra("STATION_KEY", station)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(toolbar) {
            setNavigationOnClickListener { onBackClicked(it) }
            setNavigationIcon(R.drawable.ic_close)
        }

        // The cast requires a non-null station, so a null extra, which createIntent allows, makes
        // it throw.
        val rentalStation: RentalStation = intent.getParcelableUnsafeExtra("STATION_KEY") as RentalStation

        with(viewBinding) {
            stationNameView.text = rentalStation.name
            // Address and location details change visibility only when they are non-null;
            // otherwise the layout's own visibility stands.
            rentalStation.address?.let {
                addressView.apply {
                    text = it
                    isVisible = true
                }
            }

            rentalStation.locationDetails?.let {
                locationDetailsView.apply {
                    text = it
                    isVisible = true
                }
            }

            stationLocationIcon.setDebouncedClickListener {
                ShareUtils.openInMaps(contextOf(), rentalStation.latLng.latitude, rentalStation.latLng.longitude, rentalStation.name)
            }

            nameConditionView.setDescription(getString(R.string.mapcards_altavan_station_name_description, rentalStation.name))
            // A null location is formatted as an empty string.
            locationConditionView.setDescription(getString(R.string.mapcards_altavan_station_description, rentalStation.location ?: ""))
        }
    }

    /**
     * The clicked view is unused; closing goes through the normal back handling.
     */
    private fun onBackClicked(view: View) {
        onBackPressed()
    }
}
