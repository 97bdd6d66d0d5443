package map.panel.ui.daltemex.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.PanelSearchBarBinding
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import app.injection2.AnvilInjectorHolder
import commonutils.extension.hideKeyboard
import commonutils.extension.showKeyboard
import scopes.InjectableMarker
import feature.map.panel.R
import extensions.layoutInflater
import javax.inject.Inject
import rental.offline.factories.DalteMexFilterType
import view.setThrottledOnClickListener

/**
 * A custom view representing the search header for the Park Spot feature.
 * @param context The context for the view.
 * @param attrs Optional attribute set for custom attributes.
 * @param defStyleAttr Optional default style attribute.
 */
class DalteMexSearchHeaderCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Alpha targets for fading the cancel button in and out.
     */
    companion object {
        private const val ALPHA_FADE_IN = 1f
        private const val ALPHA_FADE_OUT = 0f
    }

    val viewBinding = PanelSearchBarBinding.inflate(context.layoutInflater, this, true)

    @Inject
    lateinit var popupCustomViewFactory: DalteMexPopupWindowCustomView.PopupCustomViewFactory

    private val popupCustomView: DalteMexPopupWindowCustomView

    @Inject
    lateinit var analytics: AnalyticsTracker

    private var expandPanel: (() -> Unit)? = null

    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The layout editor cannot run injection, so it is skipped in edit mode.
        if (!isInEditMode) {
            AnvilInjectorHolder.injector(
                this,
                DalteMexSearchHeaderCustomView::class.java,
                this,
                InjectableMarker::class.java
            )
        }
        // This must follow injection, because the factory is a lateinit property that is set only
        // there.
        popupCustomView = popupCustomViewFactory.create(context)
        setupView()
    }

    /**
     * Enables or disables the search and filter controls and swaps their icons accordingly.
     */
    private fun disableOrEnableSearchFunctionality(isEnabled: Boolean) {
        // Chooses the enabled or disabled icon variants together with the enabled flags, so the
        // icons match the control state.
        val clearDrawable =
            if (isEnabled) R.drawable.ic_search_enabled else R.drawable.ic_search_disabled
        val backDrawable = if (isEnabled) R.drawable.ic_filter_enabled else R.drawable.ic_filter_disabled
        viewBinding.apply {
            searchInput.isEnabled = isEnabled
            headerText.isEnabled = isEnabled
            clearImage.isEnabled = isEnabled
            backImage.isEnabled = isEnabled
            clearImage.setImageResource(clearDrawable)
            backImage.setImageResource(backDrawable)
        }
    }

    private fun displayFiltersPopup(viewToShowPopup: View) {
        popupCustomView.showAt(viewToShowPopup)
        // The panel is expanded as well, so the popup and the list below it both have room.
        expandPanel?.invoke()
    }

    private fun handleKeyBoard(shouldShowKeyboard: Boolean) {
        if (shouldShowKeyboard) {
            showKeyboard()
            viewBinding.searchInput.requestFocus()
        } else {
            hideKeyboard()
            // Closing the search also clears the typed query.
            viewBinding.searchInput.setText("")
        }
        expandPanel?.invoke()
    }

    private fun resetSearch(shouldEnableFilter: Boolean) {
        // Only the disabled case is handled here; when filtering is allowed, the current search
        // state is left untouched.
        if (!shouldEnableFilter) {
            viewBinding.headerText.visibility = View.GONE
            viewBinding.searchInput.setText("")
            viewBinding.searchInput.visibility = View.GONE
            viewBinding.contentLayout.visibility = View.GONE
            // Progress 0 puts the motion layout back at its start state without animating.
            viewBinding.motionContainer.setInterpolatedProgress(0f)
        }
    }

    private fun setupView() {
        viewBinding.clearImage.setThrottledOnClickListener {
            toggleSearchVisibility(isSearchShown = true)
            viewBinding.searchInput.requestFocus()
            analytics.trackEvents(AnalyticsEvent.QrCodeScanned)
            viewBinding.motionContainer.transitionToEnd()
        }

        viewBinding.headerText.setThrottledOnClickListener {
            popupCustomView.clearBackgrounds()
            toggleSearchVisibility(isSearchShown = false)
            viewBinding.motionContainer.transitionToStart()
        }

        // This uses a plain click listener rather than a throttled one, so repeated taps each call
        // showAt.
        viewBinding.backImage.setOnClickListener { displayFiltersPopup(it) }
    }

    /**
     * Toggles the visibility of the search input and the cancel button and opens or closes the keyboard.
     * @param isSearchShown When true, the search input and the cancel button are shown; otherwise they are hidden.
     */
    private fun toggleSearchVisibility(isSearchShown: Boolean) {
        // The fade is started before visibility is set, so hiding makes the view gone at once
        // while the alpha animation is still running.
        viewBinding.headerText
            .animate()
            .alpha(if (isSearchShown) ALPHA_FADE_IN else ALPHA_FADE_OUT)

        viewBinding.apply {
            searchInput.isVisible = isSearchShown
            headerText.isVisible = isSearchShown
        }

        handleKeyBoard(isSearchShown)
    }

    /**
     * A general event is always sent, followed by one event for the specific filter type; None
     * sends only the general event.
     */
    private fun trackFilterActions(panelSpotFilterType: DalteMexFilterType) {
        analytics.trackEvents(AnalyticsEvent.PlanSelected)

        when (panelSpotFilterType) {
            is DalteMexFilterType.NumberPlate -> analytics.trackEvents(AnalyticsEvent.RefundRequested)
            is DalteMexFilterType.Distance -> analytics.trackEvents(AnalyticsEvent.RatingSubmitted)
            is DalteMexFilterType.Fuel -> analytics.trackEvents(AnalyticsEvent.ReceiptShared)
            DalteMexFilterType.Default -> Unit
        }
    }

    /**
     * Resets the view to its initial state.
     */
    fun resetView() {
        disableOrEnableSearchFunctionality(isEnabled = false)
        resetSearch(false)
    }

    /**
     * Sets up the search header with the number of vehicles and a listener for item selection.
     * @param noOfVehicles The number of available vehicles to display.
     * @param onTypeSelected A lambda function to handle filter type selection.
     * @param expandListener Called whenever the panel should be expanded.
     */
    fun setUpDalteMexSearchHeader(
        noOfVehicles: Int,
        isTheSamePanel: Boolean,
        onTypeSelected: (DalteMexFilterType) -> Unit,
        expandListener: () -> Unit
    ) {
        expandPanel = expandListener
        viewBinding.searchInput.run {
            // A different panel starts fresh, and listeners are told no filter is applied.
            if (!isTheSamePanel) {
                resetView()
                setText("")
                onTypeSelected.invoke(DalteMexFilterType.Default)
            } else if (text?.isNotEmpty() == true) {
                // Setting the same text again re-applies it and puts the cursor at the end.
                setText(text.toString())
                setSelection(length())
            }
        }
        // For example, a count of 3 shows the available vehicles label followed by " 3".
        viewBinding.hintText.text = "${context.getString(R.string.available_vehicles)} $noOfVehicles"
        // With zero vehicles the controls are disabled and the search is collapsed.
        val hasAvailableVehicles = noOfVehicles > 0
        disableOrEnableSearchFunctionality(hasAvailableVehicles)
        resetSearch(hasAvailableVehicles)
        // Each selection is forwarded to the caller first and then tracked in analytics.
        popupCustomView.setupFilters(isTheSamePanel, onTypeSelected = {
            onTypeSelected.invoke(it)
            trackFilterActions(it)
        })
    }
}
