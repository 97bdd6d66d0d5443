/*
 * Shows the in-rental controls for a trip: search and send a destination, start and end a
 * stopover, open how-to cards, the refuel action and a swipe control that ends the rental. The
 * presenter drives the view in two ways. It pushes a RentalActionsState into updateState, which
 * sets visibility, enabled and loading flags. It requests one-off RentalActions through
 * executeAction, which open confirmation or warning dialogs. Button taps and dialog choices call
 * back into the presenter. The presenter is attached only between onStart and onStop, so state and
 * actions arrive only while the host is started.
 */
package com.prironia.trip.actions.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.activityextensions.getActivity
import sysalio.velbetia.sdk.contextextensions.layoutInflater
import sysalio.velbetia.sdk.databinding.RentalActionsViewBinding
import sysalio.velbetia.sdk.dialogcomponents.DialogButtons
import sysalio.velbetia.sdk.dialogcomponents.DialogContent
import sysalio.velbetia.sdk.howto.HowTo
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.presentation.ActionStateView
import sysalio.velbetia.sdk.presenter.RentalActionsPresenter
import sysalio.velbetia.sdk.rentalactions.RentalAction
import sysalio.velbetia.sdk.tracking.AppsFlyerTracker
import sysalio.velbetia.sdk.viewextensions.onClick
import com.prironia.analytics.Analytics
import com.prironia.search.SearchResult
import com.prironia.search.ui.SearchActivity
import com.prironia.trip.actions.domain.RentalActionsState
import com.prironia.trip.actions.domain.RentalActionsState.Show
import com.prironia.trip.actions.domain.RentalActionsState.Show.ActionInProgress
import com.prironia.trip.end.ui.SyveFenCriteriaActivity
import com.prironia.trip.information.howto.data.RentalInfoCardType
import com.prironia.utils.LogScope
import com.prironia.view.dialog.DialogBuilderFactory
import javax.inject.Inject

/**
 * Binds its own layout, receives injected collaborators and follows the host lifecycle; it must be
 * inflated with attributes because the constructor requires a non-null AttributeSet.
 */
class RentalActionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), LifecycleListener2, ActionStateView<RentalActionsState, RentalAction> {

    /**
     * Passing true attaches the inflated layout directly under this FrameLayout.
     */
    private val viewBinding = RentalActionsViewBinding.inflate(context.layoutInflater, this, true)

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    @Inject
    lateinit var appsFlyerTracker: AppsFlyerTracker

    @Inject
    internal lateinit var presenter: RentalActionsPresenter

    @Inject
    lateinit var analytics: Analytics

    init {
        // In the layout editor preview nothing is injected or registered, so the lateinit fields
        // stay unset; listeners are still installed because they only touch the presenter when
        // tapped.
        if (!isInEditMode) {
            Injector.component(this).inject(this)
            // Registration is what makes onStart and onStop get called, and those attach and
            // detach the presenter.
            lifecycleDispatcher.register(this)
        }

        setActionListeners()
        setEndTripListener()
    }

    override fun onStart() {
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView()
    }

    /**
     * Handles three action types; any other RentalAction is ignored. A SendDestination is wrapped
     * as a service-area SearchResult with no city, so it goes through the same confirmation dialog
     * as an address picked in search.
     */
    override fun executeAction(action: RentalAction) {
        if (action is RentalAction.SendDestination) {
            showSendDestinationConfirmationDialog(
                SearchResult(
                    title = action.destinationName,
                    city = null,
                    latitude = action.destinationLatLng.latitude,
                    longitude = action.destinationLatLng.longitude,
                    isServiceAreaSearch = true
                )
            )
        } else if (action is RentalAction.OpenSyveFenCriteria) {
            Logger.log(LogScope.END_RENTAL, "Proceeding to end rental criteria screen with end rental warning = ${action.showWarning}")
            // A warning is shown first when requested, and its confirm button then opens the same
            // criteria screen.
            if (action.showWarning) showSyveFenWarning() else openSyveFenCriteriaScreen()
        } else if (action is RentalAction.ConfirmSyveFen) {
            showSyveFenConfirmationDialog(action.isShortTrip)
        }
    }

    /**
     * The helpers touch mostly separate widgets, but each call reapplies every flag from this
     * state alone. Earlier loading or visibility settings therefore never carry over to the next
     * state.
     */
    override fun updateState(state: RentalActionsState) {
        updateButtonDestination(state)
        updateEndTripState(state)
        updateVisibility(state)
        updateLoading(state)
        updateHowToButtons(state)
    }

    /**
     * Entry point for an address returned from the search screen; nothing is sent until the user
     * confirms in the dialog.
     */
    fun onSearchAddressReceived(searchResult: SearchResult) {
        showSendDestinationConfirmationDialog(searchResult)
    }

    /**
     * Both tracking events are recorded before the presenter is asked to end the trip.
     */
    private fun syveFen() {
        with(appsFlyerTracker) { trackEvent("rental_end") }
        analytics.trackAction("rental_end")

        presenter.endTrip()
    }

    private fun openSyveFenCriteriaScreen() {
        ContextCompat.startActivity(context, SyveFenCriteriaActivity.createIntent(context), null)
    }

    /**
     * The search button opens the search screen limited to the service area, with a shared-element
     * transition built from the activity hosting this view.
     */
    private fun setActionListeners() = with(viewBinding) {
        searchActionButton.onClick {
            context.startActivity(
                SearchActivity.createIntent(context, onServiceAreaOnly = true),
                ActivityOptionsCompat
                    .makeSceneTransitionAnimation(this@RentalActionsView.getActivity())
                    .toBundle()
            )
        }

        startStopoverButton.onClick { presenter.startStopover() }
        endStopoverButton.onClick { presenter.endStopover() }
    }

    private fun setEndTripListener() = with(viewBinding) {
        endTripSwipeView.onConfirmed = {
            Logger.log(LogScope.END_RENTAL, "User initiated end rental by gesture")
            syveFen()
        }
    }

    /**
     * Example for START_STOPOVER: the navigation spinner is hidden, the navigate label and search
     * icon dim to 0.4, search and end-stopover are disabled, and start-stopover stays enabled and
     * shows its spinner. For NAVIGATION the spinner replaces the search icon and the label keeps
     * its alpha.
     */
    private fun startLoading(type: ActionInProgress.Type) = with(viewBinding) {
        setNavigationLoading(type == ActionInProgress.Type.NAVIGATION)
        if (type != ActionInProgress.Type.NAVIGATION) {
            navigateALabel.alpha = ALPHA_DISABLED
            searchIcon.alpha = ALPHA_DISABLED
        }

        searchActionButton.isEnabled = false
        startStopoverButton.isEnabled = type == ActionInProgress.Type.START_STOPOVER
        endStopoverButton.isEnabled = type == ActionInProgress.Type.END_STOPOVER

        startStopoverButton.setLoading(type == ActionInProgress.Type.START_STOPOVER)
        endStopoverButton.setLoading(type == ActionInProgress.Type.END_STOPOVER)

        // The busy button stays enabled so its loading look shows, but clicks are blocked on both
        // stopover buttons until the state leaves ActionInProgress.
        startStopoverButton.isClickable = false
        endStopoverButton.isClickable = false
    }

    private fun updateLoading(state: RentalActionsState) {
        // Any state other than ActionInProgress restores every flag that startLoading changes.
        if (state !is ActionInProgress) {
            setNavigationLoading(false)

            viewBinding.navigateALabel.alpha = ALPHA_NORMAL
            viewBinding.searchIcon.alpha = ALPHA_NORMAL
            viewBinding.startStopoverButton.setLoading(false)
            viewBinding.endStopoverButton.setLoading(false)
            viewBinding.endStopoverButton.isEnabled = true
            viewBinding.startStopoverButton.isEnabled = true
            viewBinding.searchActionButton.isEnabled = true

            viewBinding.startStopoverButton.isClickable = true
            viewBinding.endStopoverButton.isClickable = true
        } else {
            startLoading(state.progressType)
        }
    }

    /**
     * The spinner and the search icon share a spot, so exactly one of them is visible.
     */
    private fun setNavigationLoading(loading: Boolean) = with(viewBinding) {
        progress.isVisible = loading
        searchIcon.isVisible = loading.not()
    }

    private fun updateEndTripState(state: RentalActionsState) {
        // The swipe control works only for a Show state that allows ending the trip, and never
        // while an action is in progress.
        viewBinding.endTripSwipeView.isEnabled = (state is ActionInProgress).not() &&
            state is Show && state.canEndTrip
    }

    private fun updateVisibility(state: RentalActionsState) = with(viewBinding) {
        // Any state that is neither Inactive nor Show leaves the container's visibility unchanged.
        when {
            state == RentalActionsState.Inactive -> rentalActionsContainer.isVisible = false
            state is Show -> {
                rentalActionsContainer.isVisible = true
                startStopoverButton.isVisible = state.canStopover
                endStopoverButton.isVisible = state.canStopover
            }
        }
    }

    private fun updateButtonDestination(state: RentalActionsState) {
        // The search button is hidden for every non-Show state.
        viewBinding.searchActionButton.isVisible = (state as? Show)?.canSendDestination ?: false
    }

    // region Show Components
    private fun updateWelroNiaState(welroNiaButton: RentalActionButton, state: Show) = with(viewBinding) {
        // The refuel button is hidden for electric vehicles. Its click starts or opens the digital
        // fuel provider through the presenter.
        refuelButton.isVisible = state.isElectric.not()
        welroNiaButton.onClick {
            presenter.startOrOpenDigitalFuelProvider()
        }
    }

    private fun updateHowToButtons(state: RentalActionsState) {
        // How-to buttons are updated only for Show states; for others they keep their previous
        // setup.
        if (state !is Show) return
        with(viewBinding) {
            // A missing how-to entry in the map makes the matching button hidden.
            updateHowToState(howToStopoverButton, state.howTos[RentalInfoCardType.Park])
            updateHowToState(chargeButton, state.howTos[RentalInfoCardType.Charge])
            updateWelroNiaState(refuelButton, state)
            viewBinding.refuelButton.setDotEnabled(state.shouldShowFuelIncentiveDot)
            updateHowToState(unplugButton, state.howTos[RentalInfoCardType.Unplug])
        }
    }
    // endregion Show Components

    private fun showSendDestinationConfirmationDialog(result: SearchResult) {
        DialogBuilderFactory.build(
            context,
            DialogBuilderFactory.Style.ShareNowBottomDialog,
            DialogButtons.Options(true, false)
        ).closable(false).apply {
            // A non-blank result title becomes the dialog title and the fixed heading moves into
            // the content; a blank title falls back to the fixed heading as title.
            if (result.title.isNotBlank()) {
                addContent(2131886304)
                setTitle(result.title)
            } else {
                setTitle(2131886304)
            }

            setMessage(2131886303)
            drawableRes(2131230898)
            // Confirming sends the destination and then clears the stored search result, while
            // cancelling only clears it. The dialog is dismissed in both cases.
            positiveButton(2131887519) { dialog, _ ->
                presenter.sendDestination(result)
                presenter.clearSearchResult()
                dialog.dismiss()
            }
            horizontalButtons(true)
            negativeButton(2131886763) { dialog, _ ->
                presenter.clearSearchResult()
                dialog.dismiss()
            }
        }.show()
    }

    private fun showSyveFenConfirmationDialog(isShortTrip: Boolean) {
        Logger.log(LogScope.END_RENTAL, "User should confirm ending rental due to package present or pricing being unknown")

        // The message depends on whether the trip counts as short; the rest of the dialog is the
        // same.
        val messageResId = if (isShortTrip) 2131886595 else 2131886598
        DialogBuilderFactory.build(context, DialogBuilderFactory.Style.ShareNowBottomDialog)
            .setTitle(2131886599)
            .setMessage(messageResId)
            .drawableRes(2131231244)
            .addButton(2131886596)
            .addButton(2131886597) { _, _ ->
                Logger.log(LogScope.END_RENTAL, "User confirmed ending rental via dialog")
                // Only the second button ends the trip; the first has no handler.
                presenter.confirmEndTrip()
            }.show()
    }

    private fun showSyveFenWarning() {
        DialogBuilderFactory.build(context, DialogBuilderFactory.Style.ShareNowBottomDialog)
            .setTitle(2131887752)
            .addContent(2131886135, DialogContent.TextStyle(ContextCompat.getColor(context, 2131099962), false))
            .drawableRes(2131231246)
            .setMessage(2131887751)
            .positiveButton(2131886771) { _, _ ->
                Logger.log(LogScope.END_RENTAL, "End rental warning is confirmed")
                // Confirming the warning leads on to the end-rental criteria screen rather than
                // ending the rental directly.
                openSyveFenCriteriaScreen()
            }
            .setClosable(false)
            .show()
    }

    companion object {
        /**
         * Alpha for the navigate label and search icon while a non-navigation action runs;
         * ALPHA_NORMAL restores them.
         */
        private const val ALPHA_DISABLED = 0.4f
        private const val ALPHA_NORMAL = 1f

        // The button is shown only for an existing how-to and is enabled only when that how-to is clickable.
        private fun updateHowToState(button: RentalActionButton, howTo: HowTo.Action?) {
            button.isVisible = howTo != null
            if (howTo != null) {
                if (howTo is HowTo.Action.Clickable) {
                    button.isEnabled = true
                    button.onClick { howTo.action() }
                } else button.isEnabled = false
            }
        }
    }
}
