/*
 * Shows how to fuel the car with a fuel card, driven by an injected presenter that pushes
 * FuelingState values. onCreate injects dependencies, tracks the screen and attaches the activity
 * to the presenter; onDestroy detaches it. Each state passed to updateState hides the progress
 * bar, then picks the icon, instruction text and detail rows before fading in the information
 * panel. Only a Loaded state fills the fuel type, level, mileage and the four PIN digits; both
 * error states hide those rows.
 */
package com.prironia.trip.information.fueling.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.prironia.R
import com.prironia.activity.BaseActivity2
import com.prironia.analytics.AnalyticsTracker
import com.prironia.cow.rental.incoming.FuelingInfo
import com.prironia.presenter.StateView
import com.prironia.utils.UnitUtils
import com.prironia.view.Divider
import com.prironia.view.ProgressBar
import javax.inject.Inject

class FuelingActivity : BaseActivity2(), StateView<FuelingState> {

    companion object IntentFactory {

        fun createIntent(context: Context): Intent {
            return Intent(context, FuelingActivity::class.java)
        }

    }

    @Inject lateinit var presenter: FuelingPresenter

    @Inject lateinit var analytics: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fueling)
        // Injection must run before analytics and presenter are read below, because reading a
        // lateinit field before it is set throws.
        activityComponent().inject(this)

        analytics.trackScreen("fuel")

        setUpToolbar()
        setTitle(R.string.current_rental_how_to_fuel)

        // Attaching comes last, so any state delivered through updateState finds the layout and
        // toolbar already in place.
        presenter.attach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attach in onCreate.
        presenter.detach()
    }

    /**
     * Each step below runs for every state, so one state drives the icon, the text and the details
     * together.
     */
    override fun updateState(state: FuelingState) {
        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE

        updateCardIcon(state)
        updateInstructions(state)
        updateDetails(state)
        showInformation()
    }

    private fun updateCardIcon(state: FuelingState) {
        // This when covers all three states: Loaded and ErrorMessage are matched as types,
        // GenericError as a single object.
        when (state) {
            is FuelingState.Loaded,
            is FuelingState.ErrorMessage -> findViewById<ImageView>(R.id.fuelCardIcon).setImageResource(R.drawable.ic_fuel_card)

            FuelingState.GenericError -> findViewById<ImageView>(R.id.fuelCardIcon).setImageResource(R.drawable.ic_general_warning)
        }
    }

    private fun updateInstructions(state: FuelingState) {
        when (state) {
            is FuelingState.Loaded -> findViewById<TextView>(R.id.howToInstructions).setText(R.string.fueling_card_how_to)

            is FuelingState.ErrorMessage -> findViewById<TextView>(R.id.howToInstructions).text = state.message

            FuelingState.GenericError -> findViewById<TextView>(R.id.howToInstructions).setText(R.string.global_error)
        }
    }

    private fun updateDetails(state: FuelingState) {
        when (state) {

            is FuelingState.Loaded -> showFuelInfo(state.info)

            is FuelingState.ErrorMessage,
            FuelingState.GenericError -> hideFuelDetails()
        }
    }

    private fun showInformation() {
        val information = findViewById<ScrollView>(R.id.information)
        information.visibility = View.VISIBLE
        // Fades the panel in by animating its alpha to fully opaque.
        information.animate()
                .alpha(1F)
                .start()
    }

    private fun updateMileageIcon() {
        if (UnitUtils.usesMiles(this)) {
            findViewById<ImageView>(R.id.fuelMileageIcon).setImageResource(R.drawable.ic_distance_mi)
        } else {
            findViewById<ImageView>(R.id.fuelMileageIcon).setImageResource(R.drawable.ic_distance_km)
        }
    }

    private fun hideFuelDetails() {
        findViewById<Divider>(R.id.divider).visibility = View.GONE
        findViewById<LinearLayout>(R.id.pinLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.fuelTypeLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.fuelLevelLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.fuelMileageLayout).visibility = View.GONE
    }

    /**
     * pin needs at least four characters or substring throws StringIndexOutOfBoundsException;
     * characters past the fourth are not shown, e.g. "1234" fills 1, 2, 3, 4.
     */
    private fun showPinDigits(pin: String) {
        findViewById<TextView>(R.id.pinDigit1).text = pin.substring(0, 1)
        findViewById<TextView>(R.id.pinDigit2).text = pin.substring(1, 2)
        findViewById<TextView>(R.id.pinDigit3).text = pin.substring(2, 3)
        findViewById<TextView>(R.id.pinDigit4).text = pin.substring(3, 4)
    }

    private fun showFuelInfo(info: FuelingInfo) {
        findViewById<TextView>(R.id.fuelTypeValue).text = info.type
        // %% writes a literal percent sign, so a level of 75 reads "75 %"; %d needs an integer
        // level.
        findViewById<TextView>(R.id.fuelLevelValue).text = String.format("%d %%", info.level)
        // Multiplies kilometres by 1000, e.g. 12 becomes 12000, so formatDistance receives metres.
        findViewById<TextView>(R.id.fuelMileageValue).text = UnitUtils.formatDistance(this, info.mileageInKm * 1000)
        // Keeps the icon in step with the unit that formatDistance chooses.
        updateMileageIcon()
        showPinDigits(info.pin)
    }

}
