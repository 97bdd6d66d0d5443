/*
 * A filter screen shows its items in a two-column grid and keeps the apply button label in step
 * with the presenter's state. onCreate injects dependencies and sets up the list. onStart then
 * attaches the presenter, which pushes FilterState into updateState until onStop detaches it. The
 * apply and navigation clicks both leave the screen through onBackPressed. The reset menu option
 * writes default values straight into preferences and then redraws the list.
 */
package com.prironia.filter.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.buildseries.BuildSeriesRepository
import sysalio.velbetia.sdk.databinding.ActivityFiltersBinding
import sysalio.velbetia.sdk.filter.FilterAdapter
import sysalio.velbetia.sdk.filter.FilterState
import sysalio.velbetia.sdk.filter.FilterViewPresenter
import sysalio.velbetia.sdk.preferences.PreferenceWrapper
import sysalio.velbetia.sdk.state.StateReceiver
import sysalio.velbetia.sdk.vehicle.VehicleRepository

import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.settings.domain.Settings
import com.prironia.utils.extension.applyStyle
import com.prironia.utils.view.lifecycleBinding

import javax.inject.Inject

class FiltersActivity : BaseActivity(), StateReceiver<FilterState> {

    /**
     * Inflated lazily through lifecycleBinding; provideBinding hands this same instance to
     * BaseActivity, so both work on one view tree.
     */
    private val viewBinding: ActivityFiltersBinding by lifecycleBinding { ActivityFiltersBinding.inflate(it) }

    @Inject
    lateinit var filterViewPresenter: FilterViewPresenter

    @Inject
    lateinit var vehicleRepository: VehicleRepository

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var preferenceWrapper: PreferenceWrapper

    @Inject
    lateinit var buildSeriesRepository: BuildSeriesRepository

    override fun provideBinding(): ActivityFiltersBinding = viewBinding

    companion object {

        fun createIntent(context: Context) =
            Intent(context, FiltersActivity::class.java)
    }

    /**
     * Created with the activity and shared by updateState and resetFilters, so both work on the
     * same list instance.
     */
    private val filterAdapter = FilterAdapter()

    /**
     * The caption is built from the base label each time, so counts never pile up: with
     * vehicleCount 12 it reads "<label> (12)", and with null it is the bare label.
     */
    override fun updateState(state: FilterState) {
        filterAdapter.updateItems(state.items)
        var caption = getString(R.string.filters_apply_button)
        state.vehicleCount?.let {
            caption += " ($it)"
        }
        viewBinding.applyButton.text = caption
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onStart, because attaching the presenter and the click handlers use
        // lateinit fields that throw if read before injection.
        appComponent.inject(this)

        toolbar.setNavigationOnClickListener(::onNavigationClick)
        viewBinding.applyButton.setOnClickListener(::onApplyClick)

        with(viewBinding.recyclerView) {
            adapter = filterAdapter
            layoutManager = createLayoutManager(this)
            addSpacingDecoration(this)
        }

        applyStyle(R.style.Theme_Car2go_Card)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_filters, menu)
        return true
    }

    /**
     * A reset returns true from resetFilters, marking the item as handled; any other id goes to
     * the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.option_reset_filters -> resetFilters()
        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Paired with detach in onStop, so state updates reach the views only while the screen is
        // started.
        filterViewPresenter.attach(this)
    }

    override fun onStop() {
        // Detached before super.onStop, so no update arrives while the activity is stopping.
        filterViewPresenter.detach()
        super.onStop()
    }

    private fun onNavigationClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onBackPressed()
    }

    private fun onApplyClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The event is tracked before leaving, because onBackPressed may finish the activity.
        analytics.trackAction("click_apply_filter")
        onBackPressed()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun resetFilters(): Boolean {
        Settings.VehiclesBooleanPreference.values().forEach {
            preferenceWrapper.putBoolean(it.key, it.defaultState)
        }

        // When there are no build series, the list is empty and nothing is written; every
        // build-series key is set to false rather than to a stored default.
        val preferenceKeys = buildSeriesRepository.getBuildSeries()?.list?.map { buildSeries ->
            buildSeries.preferenceKey
        } ?: emptyList()
        preferenceKeys.forEach {
            preferenceWrapper.putBoolean(it, false)
        }

        Settings.FloatPreference.values().forEach {
            preferenceWrapper.putFloat(it.key, it.defaultState)
        }

        // This redraws every row without a new FilterState, so the count on the apply button
        // changes only when the presenter next calls updateState.
        filterAdapter.notifyDataSetChanged()
        return true
    }

    /**
     * Two spans per row; the span size lookup decides whether an item fills one span or both.
     */
    private fun createLayoutManager(view: RecyclerView) = GridLayoutManager(
        view.context,
        2
    ).apply {
        spanSizeLookup = FilterSpanSizeLookup(view)
    }

    private fun addSpacingDecoration(view: RecyclerView) =
        view.addItemDecoration(
            ItemSpacingDecoration(view)
        )

    // Vehicle filter items share a row in two columns, all other items take the full width.
    private class FilterSpanSizeLookup(private val recyclerView: RecyclerView) :
        GridLayoutManager.SpanSizeLookup() {

        // If the adapter is null, the comparison fails and the item gets both spans.
        override fun getSpanSize(position: Int) =
            if (recyclerView.adapter?.getItemViewType(position)
                == Types.VehicleFilter.ordinal
            ) 1
            else 2
    }

    private class ItemSpacingDecoration(private val recyclerView: RecyclerView) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // A view being removed or not yet bound reports a negative position and gets no
            // offsets.
            val position = parent.getChildAdapterPosition(view)
            if (position < 0) {
                return
            }
            // Only vehicle filter cells get spacing; if the last adapter item is one (for example
            // position 4 of 5 items), it also gets bottom padding.
            if (parent.adapter?.getItemViewType(position) == Types.VehicleFilter.ordinal) {
                applyHorizontalSpacing(view, outRect)
                if (position + 1 == parent.adapter?.itemCount) {
                    outRect.bottom = recyclerView.context
                        .resources
                        .getDimensionPixelSize(R.dimen.page_padding_horizontal)
                }
            }
        }

        private fun applyHorizontalSpacing(view: View, rect: Rect) {
            // The cast only holds under a GridLayoutManager; spanIndex 0 is the left column, which
            // gets left padding, and the right column gets right padding.
            val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
            val spanIndex = layoutParams.spanIndex
            val padding = recyclerView.context
                .resources
                .getDimensionPixelSize(R.dimen.page_padding_horizontal)

            if (spanIndex == 0) rect.left = padding else rect.right = padding
        }
    }
}
