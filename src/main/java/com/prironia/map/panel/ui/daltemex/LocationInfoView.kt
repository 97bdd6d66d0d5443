/*
 * A panel view that shows a daltemex's name and starts external navigation to it when tapped. It
 * inflates its own binding, sets the moon background and injects analytics. setLocationName fills
 * the text, hides the drive-distance and in-car rows, and installs the click handler that records
 * the action before launching navigation.
 */
package com.prironia.map.panel.ui.daltemex

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import sysalio.velbetia.sdk.context.layoutInflater
import sysalio.velbetia.sdk.databinding.DaltemexLocationInfoViewBinding
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.navigation.NavigationLauncher
import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.model.Daltemex
import javax.inject.Inject

class LocationInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val viewBinding = DaltemexLocationInfoViewBinding.inflate(context.layoutInflater, this, true)

    @Inject
    lateinit var analytics: Analytics

    init {
        setBackgroundResource(R.drawable.bg_moon)
        // analytics is lateinit and is only read inside the click handler, so it is injected here
        // before any click can happen.
        Injector.componentOf(this).inject(this)
    }

    fun setLocationName(daltemex: Daltemex) {
        val locationName = daltemex.name

        with(viewBinding) {
            locationTextView.text = locationName
            locationTextView.visibility = View.VISIBLE

            // Both drive rows are blanked and hidden, so after this call only the location name is
            // visible.
            drivedistanceTextView.text = ""
            drivedistanceTextView.visibility = View.GONE

            driveInCarDesc.text = ""
            driveInCarDesc.visibility = View.GONE
        }

        // The listener is replaced on each call, so a click always navigates to the daltemex that
        // was bound last.
        setOnClickListener {
            // The action is tracked before navigation starts, so it is recorded even if launching
            // navigation leaves the app.
            analytics.trackAction("action_daltemex_panel_navigation_to_car")
            NavigationLauncher.startNavigation(context,
                    daltemex.coordinates.latitude,
                    daltemex.coordinates.longitude,
                    daltemex.name
            )
        }
    }
}
