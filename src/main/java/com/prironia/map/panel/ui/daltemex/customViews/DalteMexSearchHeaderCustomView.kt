/*
 * Header view for the vehicle panel, holding a search field, a cancel button, a filter button that
 * opens a sort popup, and a vehicle count. The owner calls setUpDalteMexSearchHeader with the list
 * size and callbacks. That call stores the expand callback, keeps or clears the search text,
 * enables the controls only for a non-empty list, and sends the popup's sort choice back to the
 * caller with analytics. Search and cancel clicks drive the motion transition, the keyboard and
 * the field's visibility. Those clicks and the filter button then invoke the stored expand
 * callback.
 */
package com.prironia.map.panel.ui.daltemex.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import sysalio.velbetia.sdk.ff.SortType
import sysalio.velbetia.sdk.jb.DalteMexSearchHeaderBinding
import sysalio.velbetia.sdk.jq.hideKeyboard
import sysalio.velbetia.sdk.jq.showKeyboard
import sysalio.velbetia.sdk.lb.Injector
import sysalio.velbetia.sdk.mq.layoutInflater
import sysalio.velbetia.sdk.tq.onClick
import com.prironia.R
import com.prironia.analytics.Analytics

class DalteMexSearchHeaderCustomView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(
    context,
    attributeSet,
    defStyleAttr,
) {

    /**
     * Assigned by the injection in init, which has to run before the popup is created from this
     * factory.
     */
    lateinit var popupCustomViewFactory: DalteMexPopupWindowCustomView.Factory

    /**
     * Inflated and attached to this view as a property initializer, so the child views already
     * exist when init calls setupView.
     */
    val viewBinding = DalteMexSearchHeaderBinding.inflate(context.layoutInflater, this, true)

    /**
     * Created once in init and shared by the filter button (showBelow), the cancel button
     * (clearSelection) and setUpDalteMexSearchHeader (showFilters).
     */
    private val popupCustomView: DalteMexPopupWindowCustomView

    /**
     * Stays null until setUpDalteMexSearchHeader runs, so earlier clicks skip the expand call.
     */
    private var expandPanel: (() -> Unit)? = null

    /**
     * Injection fills popupCustomViewFactory and analytics, so it must come before factory.create
     * and before any click handler that tracks analytics.
     */
    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (!isInEditMode)
            Injector.component(this).inject(this)

        popupCustomView = popupCustomViewFactory.create(context)

        setupView()
    }

    lateinit var analytics: Analytics

    /**
     * Switches all four controls together and swaps the search and filter icons between the black
     * (enabled) and grey (disabled) drawables.
     */
    private fun disableOrEnableSearchFunctionality(isEnabled: Boolean) {
        with(viewBinding) {
            val searchImageRes = if (isEnabled) {
                R.drawable.ic_search_black_32dp
            } else {
                R.drawable.ic_search_grey_32dp
            }
            val filterImageRes = if (isEnabled) {
                R.drawable.ic_filter_black_32dp
            } else {
                R.drawable.ic_filter_grey_32dp
            }
            dalteMexSearchEditText.isEnabled = isEnabled
            dalteMexCancelSearch.isEnabled = isEnabled
            dalteMexSearch.isEnabled = isEnabled
            dalteMexFilter.isEnabled = isEnabled
            dalteMexSearch.setImageResource(searchImageRes)
            dalteMexFilter.setImageResource(filterImageRes)
        }
    }

    private fun displayFiltersPopup(view: View) {
        popupCustomView.showBelow(view)
        expandPanel?.invoke()
    }

    /**
     * With true, shows the keyboard and focuses the field; with false, hides the keyboard and
     * clears the typed text. In both cases the expand callback runs afterwards.
     */
    private fun handleKeyBoard(isToggleOnClose: Boolean) {
        if (isToggleOnClose) {
            showKeyboard()
            viewBinding.dalteMexSearchEditText.requestFocus()
        } else {
            hideKeyboard()
            viewBinding.dalteMexSearchEditText.setText("")
        }
        expandPanel?.invoke()
    }

    /**
     * Returns the search UI to its start state only when the argument is false: cancel, field and
     * header are hidden, the text is cleared and motion progress is set to 0. With true it changes
     * nothing.
     */
    private fun resetSearch(isVehicleListEmpty: Boolean) {
        with(viewBinding) {
            if (isVehicleListEmpty.not()) {
                dalteMexCancelSearch.visibility = GONE
                dalteMexSearchEditText.setText("")
                dalteMexSearchEditText.visibility = GONE
                dalteMexHeader.visibility = GONE
                dalteMexMotion.setInterpolatedProgress(0f)
            }
        }
    }

    private fun setupView() {
        with(viewBinding) {
            // Opening search shows the field and cancel button, raises the keyboard, logs the
            // click and runs the motion to its end state.
            dalteMexSearch.onClick {
                toggleSearchVisibility(true)
                dalteMexSearchEditText.requestFocus()
                analytics.trackAction("daltemex_panel_search_clicked")
                dalteMexMotion.transitionToEnd()
            }
            // Cancelling clears the popup's sort selection, hides the field and keyboard, empties
            // the text and runs the motion back to start.
            dalteMexCancelSearch.onClick {
                popupCustomView.clearSelection()
                toggleSearchVisibility(false)
                dalteMexMotion.transitionToStart()
            }
            dalteMexFilter.setOnClickListener {
                displayFiltersPopup(it)
            }
        }
    }

    private fun toggleSearchVisibility(isToggleOnClose: Boolean) = with(viewBinding) {
        // Alpha animates to 1 when opening and to 0 when closing, while the visibility below
        // changes at once.
        dalteMexCancelSearch.animate().alpha(if (isToggleOnClose) ALPHA_FADE_IN else ALPHA_FADE_OUT)
        dalteMexSearchEditText.visibility = if (isToggleOnClose) VISIBLE else GONE
        dalteMexCancelSearch.visibility = if (isToggleOnClose) VISIBLE else GONE
        handleKeyBoard(isToggleOnClose)
    }

    /**
     * Always logs the generic filter click first, then the event for the chosen sort type. Default
     * logs only the generic event.
     */
    internal fun trackFilterActions(sortType: SortType) {
        analytics.trackAction("daltemex_panel_filter_clicked")
        when (sortType) {
            is SortType.LicensePlate -> analytics.trackAction("daltemex_sort_license_plate_click")
            is SortType.Distance -> analytics.trackAction("daltemex_sort_distance_click")
            is SortType.FuelLevel -> analytics.trackAction("daltemex_sort_fuel_level_clicked")
            SortType.Default -> Unit
        }
    }

    /**
     * Disables the controls, and because false is passed, also returns the search UI to its start
     * state.
     */
    fun resetView() {
        disableOrEnableSearchFunctionality(false)
        resetSearch(false)
    }

    fun setUpDalteMexSearchHeader(
        vehicleListSize: Int,
        shouldKeepSearch: Boolean,
        onTypeSelected: (SortType) -> Unit,
        expandListener: () -> Unit
    ) {
        // Replaces any earlier expand callback, so later clicks use this one.
        this.expandPanel = expandListener
        with(viewBinding) {
            // When keeping the search, non-empty text is set again and the cursor is moved to its
            // end, while empty or null text is left alone. Otherwise the view is reset, the text
            // cleared and the caller told that the sort is back to Default.
            if (shouldKeepSearch) {
                dalteMexSearchEditText.text?.let {
                    if (it.isNotEmpty()) {
                        dalteMexSearchEditText.setText(dalteMexSearchEditText.text.toString())
                        dalteMexSearchEditText.setSelection(dalteMexSearchEditText.length())
                    }
                }
            } else {
                resetView()
                dalteMexSearchEditText.setText("")
                onTypeSelected(SortType.Default)
            }

            // For example, 4 vehicles give the title string, a space, then 4.
            dalteMexCount.text = "${context.getString(R.string.vehicle_count_title)} $vehicleListSize"

            // A size of 3 passes true to both calls, which enables search and leaves the current
            // search UI as it is. A size of 0 disables search and returns the UI to its start
            // state.
            disableOrEnableSearchFunctionality(vehicleListSize > 0)
            resetSearch(vehicleListSize > 0)

            // A selection from the popup is handed to the caller first and logged second.
            popupCustomView.showFilters(
                shouldKeepSearch,
                {
                    onTypeSelected(it)
                    trackFilterActions(it)
                },
            )
        }
    }

    private companion object {

        @Deprecated("Use constants from ViewExtensions")
        private const val ALPHA_FADE_IN = 1f

        @Deprecated("Use constants from ViewExtensions")
        private const val ALPHA_FADE_OUT = 0f
    }
}
