/*
 * Shows the details of one prebooking trip passed in through its intent, and lets the user cancel
 * it or book a new trip. onCreate injects dependencies, reads the trip, builds the list adapter
 * and hands the trip to the presenter. onStart registers this activity as the presenter's state
 * receiver, and onStop removes it. Each PdaViewState passed to updateState either finishes the
 * activity with a result, shows a failure toast, or fills the list and wires the cancel button to
 * a confirmation dialog. Confirming in that dialog calls presenter.cancelTrip with the reservation
 * id from the most recent content state.
 */
package com.prironia.trips.prebooking.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import sysalio.velbetia.sdk.databinding.ActivityPrebookingDetailsBinding
import sysalio.velbetia.sdk.intents.extra
import sysalio.velbetia.sdk.logging.AppLogger
import sysalio.velbetia.sdk.prebookingdetails.PdaPresenter
import sysalio.velbetia.sdk.prebookingdetails.PdaViewState
import sysalio.velbetia.sdk.presentation.StateReceiver
import com.prironia.R
import com.prironia.activity.BaseActivity
import com.prironia.analytics.Analytics
import com.prironia.prebooking.ui.PrebookingWebViewActivity
import com.prironia.trips.prebooking.data.PrebookingState
import com.prironia.trips.prebooking.data.PrebookingTrip
import com.prironia.utils.LogScope
import com.prironia.utils.view.lifecycleBinding
import com.prironia.view.ButtonWithLoadingSecondary
import com.prironia.view.dialog.DialogBuilderFactory

class PrebookingDetailsActivity : BaseActivity(), StateReceiver<PdaViewState> {

    private val viewBinding by lifecycleBinding { ActivityPrebookingDetailsBinding.inflate(it) }

    /**
     * Both are set by the component injection in onCreate, and reading either one before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: PdaPresenter
    lateinit var analytics: Analytics

    private lateinit var prebookingDetailsAdapter: PrebookingDetailsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewBinding) {
            component().inject(this@PrebookingDetailsActivity)

            // The extra is written by createIntent under the same key. A missing extra or one of
            // another type makes this cast throw, and the activity then fails to start.
            val selectedTrip = intent.extra(SELECTED_TRIP_EXTRA) as PrebookingTrip
            AppLogger.log(LogScope.LOGIC, "Selected prebooking id: ${selectedTrip.id}")
            // Passes false only when the trip is already cancelled.
            prebookingDetailsAdapter = PrebookingDetailsAdapter(selectedTrip.state != PrebookingState.CANCELLED)

            // init runs here, before onStart calls presenter.start.
            presenter.init(selectedTrip)
            recyclerView.adapter = prebookingDetailsAdapter
            recyclerView.layoutManager = LinearLayoutManager(this@PrebookingDetailsActivity)
        }
    }

    override fun updateState(state: PdaViewState) {
        // The rebook listener is set again for every state, so it is in place whichever state
        // arrives first.
        prebookingDetailsAdapter.setOnBookNewTripClickListener { this.onRebookSelected() }

        when (state) {
            is PdaViewState.Finish -> {
                // Result code 46 is returned to the caller before the activity closes.
                setResult(46)
                finish()
            }
            is PdaViewState.FinishWithError -> {
                // The activity stays open after this, and only a long toast is shown.
                Toast.makeText(this, R.string.reservation_cancellation_failed, Toast.LENGTH_LONG).show()
            }
            is PdaViewState.ShowContent -> {
                // The lambda captures this ShowContent, so the dialog reads the reservation id and
                // charge data of the latest content state.
                prebookingDetailsAdapter.setOnCancelClickListener { button ->
                    onCancelDialogRequested(button, state)
                }
                prebookingDetailsAdapter.setItems(state.items)
            }
        }
    }

    companion object IntentFactory {
        private const val SELECTED_TRIP_EXTRA = "SELECTED_TRIP_EXTRA"

        fun createIntent(context: Context, selectedPrebookedTrip: PrebookingTrip): Intent =
            Intent(context, PrebookingDetailsActivity::class.java).putExtra(SELECTED_TRIP_EXTRA, selectedPrebookedTrip)
    }

    /**
     * Example: with hasChargeableConditions true and chargeableHours 3, the dialog uses the
     * chargeable title, a message formatted with "3" and the cancel text on the positive button.
     * Otherwise the short title, the plain message and the use-vehicle text stay.
     */
    private fun onCancelDialogRequested(cancelButton: ButtonWithLoadingSecondary, state: PdaViewState.ShowContent) {
        val tripId = state.reservationId
        val hasChargeableConditions = state.hasChargeableConditions
        val chargeableHours = state.chargeableHours

        var positiveButtonTextResId = R.string.reservation_cancellation_use_vehicle
        var title = getString(R.string.reservation_cancellation_dialog_title_short)
        var message = getString(R.string.reservation_cancellation_dialog_message)
        // Records which button closed the dialog. It starts false, so any dismissal without the
        // positive button counts as keeping the trip.
        var cancelPressed = false

        if (hasChargeableConditions) {
            title = getString(R.string.reservation_cancellation_dialog_title_with_chargeable_hours)
            message = getString(R.string.reservation_cancellation_dialog_message_with_chargeable_hours, chargeableHours.toString())
            positiveButtonTextResId = R.string.reservation_cancellation_cancel
        }

        DialogBuilderFactory.build(this, DialogBuilderFactory.Style.ShareNowBottomDialog)
                .setTitle(title)
                .message(message)
                .icon(R.drawable.dialog_cancel_reservation)
                .cancelable(false)
                .positiveButton(positiveButtonTextResId) { _, _ ->
                    cancelPressed = true
                    presenter.cancelTrip(tripId)
                    analytics.trackAction("click_yes_cancel_reservation")
                }
                .negativeButton(R.string.reservation_cancellation_keep) { _, _ ->
                    cancelPressed = false
                    analytics.trackAction("click_no_keep_reservation")
                }
                .onDismiss {
                    // A confirmed cancellation puts the button into its loading state, and keeping
                    // the trip puts it into its failure state.
                    if (cancelPressed) {
                        cancelButton.setLoading()
                    } else {
                        cancelButton.setFailure()
                    }
                }
                .showDialog()
    }

    /**
     * Tracks the rebook, opens the web booking flow marked with the MENU_ITEM source, and closes
     * these details.
     */
    private fun onRebookSelected() {
        analytics.trackAction("upcoming_trip_reservation_rebooked")
        startActivity(PrebookingWebViewActivity.createIntent(this, PrebookingWebViewActivity.Companion.ActivityParentSource.MENU_ITEM))
        finish()
    }

    override fun onStart() {
        super.onStart()
        presenter.start(this)
    }

    override fun onStop() {
        // The presenter is stopped before super.onStop, the reverse of onStart, where it starts
        // after super.onStart.
        presenter.stop()
        super.onStop()
    }
}
