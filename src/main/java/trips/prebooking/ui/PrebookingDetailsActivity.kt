/*
 * Shows one prebooked trip, taken from an intent extra, as a RecyclerView list of PrebookingItem
 * rows. onCreate reads the trip, passes it to the presenter and attaches the adapter. Between
 * onStart and onStop the activity is handed to the presenter as its StateView. updateState turns
 * each PrebookingDetailsState into adapter rows, a result-and-finish, or a toast. Cancelling goes
 * through a bottom dialog whose confirm button calls presenter.loadTrip with the trip id, and the
 * companion builds the launch intent and maps a ShowDetails state to its ordered rows.
 */
package trips.prebooking.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import android_base.BaseActivity
import androidUtils.LogScope
import androidx.recyclerview.widget.LinearLayoutManager
import scopes.Injectable
import app.config.AnalyticsTracker
import app.info.display.formatZonedTime
import feature.trips.prebooking.R
import app.ui.binding.RecyclerGardaNiaBinding as ActivityPrebookingDetailsBinding
import framework.Marker2 as Marker
import framework.StateView
import app.injection2.AnvilInjectorHolder.injector
import app.logging3.Logger2 as Logger
import navigation2.Navigator2 as Navigator
import prebooking.details.PrebookingDetailsState
import prebooking.details.TimeZoneState
import prebooking.details.TripStatus
import trips.prebooking.data.PrebookingState
import trips.prebooking.data.PrebookingTrip
import tuples.PairFactory
import userLocation.HardCodedCities
import view.ButtonWithLoadingSecondary
import view.dialog.DialogBuilderFactory
import bindingutils.viewBinding

class PrebookingDetailsActivity : BaseActivity(), Marker, StateView<PrebookingDetailsState> {
    /**
     * These three fields have no initializer here, so reading one before it is assigned throws
     * UninitializedPropertyAccessException; onCreate calls the injector before anything reads
     * them.
     */
    lateinit var presenter: PrebookingDetailsPresenter
    lateinit var analytics: AnalyticsTracker
    lateinit var screenFlow: Navigator

    private val viewBinding by viewBinding { ActivityPrebookingDetailsBinding.inflate(it) }
    /**
     * Created in onCreate, which runs before onStart, so it is already set when updateState runs.
     */
    private lateinit var prebookingDetailsAdapter: PrebookingDetailsAdapter

    override fun updateState(state: PrebookingDetailsState) {
        // Reset on every state update, so the book-new-trip handler exists whatever state arrives
        // first.
        prebookingDetailsAdapter.setOnBookNewTripClicked { bookNewTrip() }

        when (state) {
            is PrebookingDetailsState.ShowDetails -> {
                // The lambda captures this ShowDetails state, so the dialog always uses the trip
                // and fee flag from the most recent ShowDetails update.
                prebookingDetailsAdapter.setOnCancelClicked { cancelButton: ButtonWithLoadingSecondary ->
                    showDialogWhenCancelClicked(
                        cancelButton,
                        state
                    )
                }
                prebookingDetailsAdapter.setItems(state.itemsFor())
            }

            PrebookingDetailsState.Cancelled -> {
                // Hands the fixed result code 46 back to the launching screen before closing.
                setResult(46)
                finish()
            }

            PrebookingDetailsState.Active -> {
                // No rows change for Active; the list stays as last set and only a long toast is
                // shown.
                Toast.makeText(
                    this,
                    R.string.prebooking_details_toast,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun bookNewTrip() {
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.CheckoutStarted)
        screenFlow.launch(Navigator.Destination.Prebooking())
        // Finishing after launching means going back from the new flow skips this screen.
        this.finish()
    }

    private fun showDialogWhenCancelClicked(
        cancelButton: ButtonWithLoadingSecondary,
        state: PrebookingDetailsState.ShowDetails
    ) {
        val tripId = state.selectedTrip.id
        val feesWillApply = state.feesWillApply
        val cancellationFeePeriodHours = state.selectedTrip.cancellationFeePeriodHours
        // This local is shared by all three dialog lambdas: the action button sets it to true, the
        // negative button sets it to false, and the positive-button action reads it.
        var cancelPressed = false
        var title = getString(R.string.prebooking_cancel_title)
        var message = getString(R.string.prebooking_cancel_message)
        var positiveLabel = R.string.prebooking_cancel_confirm

        // When fees apply, the title, message and confirm label are all swapped, and the message
        // is formatted with the fee period as text, e.g. 24 becomes "24".
        if (feesWillApply) {
            title = getString(R.string.prebooking_cancel_with_fee_title)
            message =
                getString(R.string.prebooking_cancel_with_fee_message, cancellationFeePeriodHours.toString())
            positiveLabel = R.string.prebooking_cancel_with_fee_confirm
        }

        DialogBuilderFactory.create(this, DialogBuilderFactory.Style.ShareNowBottomDialog)
            .setTitle(title)
            .setMessage(message)
            .setImageRes(R.drawable.prebooking_cancel_image)
            .setCanceledOnTouchOutside(false)
            .setActionButton(positiveLabel) { _, _ ->
                cancelPressed = true
                // Confirming only asks the presenter to load the trip by id; the resulting state
                // comes back through updateState.
                presenter.loadTrip(tripId)
                analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.ConfirmPressed)
            }
            .setNegativeButton(R.string.prebooking_cancel_dismiss) { _, _ ->
                cancelPressed = false
                analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.ConfirmationShown)
            }
            .setPositiveButtonAction {
                // Shows loading on the adapter's cancel button if confirm was pressed and failure
                // otherwise, so the button shows the outcome of the dialog choice.
                if (cancelPressed) {
                    cancelButton.setLoading()
                } else {
                    cancelButton.setFailure()
                }
            }
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the lateinit fields are filled before any base-class or
        // presenter code can use them.
        injector(this, PrebookingDetailsActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)

        // Above API 33 the typed getParcelableExtra overload is used; otherwise the deprecated
        // untyped one, whose result is cast below.
        val parcelableExtra: Parcelable? = if (Build.VERSION.SDK_INT > 33) {
            intent.getParcelableExtra("SELECTED_TRIP_EXTRA", PrebookingTrip::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("SELECTED_TRIP_EXTRA")
        }
        // A missing extra throws IllegalArgumentException with this message; an extra of another
        // Parcelable type fails the cast with ClassCastException.
        val prebookingTrip = requireNotNull(parcelableExtra) {
            "Missing parcelable with name SELECTED_TRIP_EXTRA in the intent"
        } as PrebookingTrip

        Logger.trace(LogScope.LOGIC, "Selected prebooking id: ${prebookingTrip.id}")

        val isTripStateCancelled = prebookingTrip.state == PrebookingState.CANCELLED
        // The adapter flag is true unless the trip's state is CANCELLED.
        prebookingDetailsAdapter = PrebookingDetailsAdapter(!isTripStateCancelled)

        // The presenter receives the trip before the view is attached in onStart.
        presenter.selectTrip(prebookingTrip)

        viewBinding.recyclerView.apply {
            adapter = prebookingDetailsAdapter
            layoutManager = LinearLayoutManager(this@PrebookingDetailsActivity)
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart(this)
    }

    override fun onStop() {
        // The presenter is detached before super.onStop, so no state update is delivered after the
        // activity has stopped.
        presenter.onStop()
        super.onStop()
    }

    companion object {

        /**
         * The extra key must match the one read in onCreate.
         */
        fun createIntent(
            context: Context,
            selectedPrebookedTrip: PrebookingTrip
        ): Intent = Intent(context, PrebookingDetailsActivity::class.java)
            .putExtra("SELECTED_TRIP_EXTRA", selectedPrebookedTrip)

        /**
         * Chooses the section by tripDetailsState (TripStatus), while buildItems branches
         * separately on selectedTrip.state (PrebookingState).
         */
        fun PrebookingDetailsState.ShowDetails.itemsFor(): List<PrebookingItem> = when (tripDetailsState) {
            TripStatus.Pending -> pendingItems(this)
            TripStatus.Confirmed -> confirmedItems(this)
            TripStatus.Issue -> issueItems(this)
            TripStatus.Cancelled -> cancelledItems(this)
        }

        /**
         * Cancelled order is a notification, the details header, then the shared rows; unlike the
         * other three statuses, no thick divider is appended.
         */
        private fun cancelledItems(state: PrebookingDetailsState.ShowDetails) = listOf(
            PrebookingItem.Notification(
                message = R.string.prebooking_cancelled_notification,
                backgroundColorTint = R.color.prebooking_cancelled_notification_background,
                icon = R.drawable.prebooking_cancelled_notification_icon
            ),
            PrebookingItem.Header(
                title = R.string.prebooking_details_title
            )
        ) + buildItems(state)

        /**
         * Confirmed starts with a single header that carries the confirmed subtitle and style, and
         * has no notification row.
         */
        private fun confirmedItems(state: PrebookingDetailsState.ShowDetails) = listOf(
            PrebookingItem.Header(
                title = R.string.prebooking_details_title,
                subTitle = R.string.prebooking_confirmed_message,
                subTitleStyle = R.style.prebooking_confirmed_message_style
            )
        ) + buildItems(state) + PrebookingItem.Divider2.ThickDivider

        /**
         * Issue puts its notification between two headers: the issue header with its subtitle,
         * then the plain details header.
         */
        private fun issueItems(state: PrebookingDetailsState.ShowDetails) = listOf(
            PrebookingItem.Header(
                title = R.string.prebooking_issue_title,
                subTitle = R.string.prebooking_issue_message,
                subTitleStyle = R.style.prebooking_issue_message_style
            ),
            PrebookingItem.Notification(
                message = R.string.prebooking_issue_notification,
                backgroundColorTint = R.color.prebooking_issue_notification_background
            ),
            PrebookingItem.Header(
                title = R.string.prebooking_details_title
            )
        ) + buildItems(state) + PrebookingItem.Divider2.ThickDivider

        /**
         * Pending mirrors cancelled, a notification then the details header, but with its own
         * colours and a trailing thick divider.
         */
        private fun pendingItems(state: PrebookingDetailsState.ShowDetails) = listOf(
            PrebookingItem.Notification(
                message = R.string.prebooking_pending_notification,
                backgroundColorTint = R.color.prebooking_pending_notification_background
            ),
            PrebookingItem.Header(
                title = R.string.prebooking_details_title
            )
        ) + buildItems(state) + PrebookingItem.Divider2.ThickDivider

        @SuppressLint("StringFormatInvalid")
        private fun buildItems(detailsState: PrebookingDetailsState.ShowDetails): ArrayList<PrebookingItem> {
            // These four rows are always present, in this order: vehicles, pickup address with
            // formatted check-in time, drop-off zone, and rental days.
            val items: ArrayList<PrebookingItem> = arrayListOf(
                PrebookingItem.VehiclesCard(
                    imageUrl = detailsState.selectedTrip.vehicleCategoryImageUrl,
                    categoryTitle = detailsState.selectedTrip.vehicleCategorySize,
                    availableVehicles = detailsState.selectedTrip.availableBuildSeries,
                    footNote = R.string.prebooking_vehicles_title
                ),
                PrebookingItem.GenericItem(
                    icon = R.drawable.prebooking_pickup_icon,
                    bodyString = detailsState.selectedTrip.address,
                    footNoteKey = PairFactory.create(
                        R.string.prebooking_check_in_time,
                        detailsState.selectedTrip.checkInDateTime.formatZonedTime()
                    )
                ),
                PrebookingItem.GenericItem(
                    icon = R.drawable.prebooking_drop_off_icon,
                    bodyString = detailsState.selectedTrip.dropOffZone,
                    footNoteString = detailsState.selectedTrip.dropOffZone
                ),
                PrebookingItem.RentalDaysItem(detailsState.selectedTrip)
            )

            // Extras appear only when selectedOptions is non-null and non-empty and selectedExtras
            // is non-empty; for example, one option and extras [x, y] add a header plus two
            // ExtrasItem rows, while empty extras add nothing.
            detailsState.selectedTrip.selectedOptions?.let { selectedOptions ->
                if (selectedOptions.isNotEmpty() && detailsState.selectedTrip.selectedExtras?.isNotEmpty() == true) {
                    items.add(PrebookingItem.Header(title = R.string.prebooking_extras_title))
                    // map is used only for its side effect of adding one ExtrasItem per extra; its
                    // result is discarded.
                    detailsState.selectedTrip.selectedExtras?.map { extras ->
                        items.add(PrebookingItem.ExtrasItem(additionalOptions = extras))
                    }
                }
            }

            // The price row appears only when the trip has a selected offer.
            if (detailsState.selectedTrip.selectedOffer != null) {
                items.add(
                    PrebookingItem.TotalPriceItem(
                        selectedTrip = detailsState.selectedTrip
                    )
                )
            }

            when (detailsState.selectedTrip.state) {
                // Cancelled trips end with a thin divider and get no footer.
                PrebookingState.CANCELLED -> items.add(PrebookingItem.Divider2.ThinDivider)
                else -> {
                    // The safe cast yields null for any time-zone state other than
                    // DifferentTimeZone, so the city key is null then, and also when the location
                    // id has no entry in cityIdsByLocationId.
                    val userPrebookingZone = detailsState.userPrebookingTimeZone as? TimeZoneState.DifferentTimeZone
                    items.add(
                        PrebookingItem.FooterData(
                            selectedTrip = detailsState.selectedTrip,
                            timeZoneLocationStringKey = userPrebookingZone?.let { HardCodedCities.cityIdsByLocationId[userPrebookingZone.preboookingLocationId] }
                        )
                    )
                }
            }

            return items
        }
    }
}
