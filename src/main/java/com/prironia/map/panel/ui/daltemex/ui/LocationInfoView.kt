/*
 * Binds a daltemex into a clickable row that shows its name and, when a distance is known, a
 * formatted distance line. Each bind also installs a click listener that logs an analytics action
 * and then starts navigation to the daltemex's coordinates. Injection runs in init, so analytics
 * is set before any listener can use it.
 */
package com.prironia.map.panel.ui.daltemex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import sysalio.velbetia.sdk.util.ShareUtils
import sysalio.velbetia.sdk.util.formatDistance
import sysalio.velbetia.sdk.databinding.LocationInfoViewBinding
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.layout.layoutInflater
import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.model.Daltemex
import javax.inject.Inject

/**
 * Row showing a daltemex's name and optional distance; tapping it opens navigation to the spot.
 */
class LocationInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val viewBinding = LocationInfoViewBinding.inflate(context.layoutInflater, this, true)

    @Inject
    lateinit var analytics: Analytics

    init {
        setBackgroundResource(R.drawable.item_background)
        // Fills the lateinit analytics field; the click listener would fail if this had not run
        // first.
        Injector.getComponent(this).inject(this)
    }

    fun setLocationName(daltemex: Daltemex, distanceFromUser: Float?) {
        val locationName = daltemex.name

        viewBinding.apply {
            nameText.apply {
                text = locationName
                // The name is made visible on every bind, even if the layout starts with it
                // hidden.
                visibility = View.VISIBLE
            }

            dalteMexSecondaryText.apply {
                // A null distance leaves empty text and hides the line. A value is formatted with
                // formatDistance and then placed into the daltemex_panel_distance string.
                text = distanceFromUser
                    ?.let { context.getString(R.string.daltemex_panel_distance, formatDistance(context, it)) }
                    .orEmpty()
                visibility = if (distanceFromUser == null) View.GONE else View.VISIBLE
            }
        }

        // Replaces any earlier listener, so a reused view always navigates to the daltemex passed
        // most recently.
        setOnClickListener {
            // The action is logged before navigation starts, so a failed navigation still counts
            // as a tap.
            analytics.trackAction("action_daltemex_panel_navigation_to_car")
            ShareUtils.navigateTo(
                context,
                daltemex.coordinates.latitude,
                daltemex.coordinates.longitude,
                daltemex.name
            )
        }
    }
}
