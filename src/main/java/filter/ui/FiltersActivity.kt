/*
 * Shows the vehicle filter screen as a two-column grid of filter items, filled from the
 * FilterViewState the presenter pushes through updateState. Dependencies are injected at the start
 * of onCreate, then the grid gets its adapter, span lookup and spacing decoration. The reset menu
 * item writes default values straight into shared preferences and rebinds every row; the bottom
 * button records an analytics event and closes the screen.
 */
package filter.ui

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
import android_base.BaseActivity
import viewbinding.bindContentView as activityViewBinding
import commonutils.extension.applyEnterTransition
import commonutils.extension.closeScreen
import app.config.AnalyticsTracker
import app.config.BuildSeriesSource
import app.config.getBuildSeriesList
import feature.map.filters.R
import feature.map.filters.databinding.ActivityFiltersBinding
import framework.StateView
import scopes.Injectable
import app.injection2.AnvilInjectorHolder
import settings.domain.FloatPreference
import settings.domain.VehiclesBooleanPreference
import storage.SharedPreferenceWrapper

@Injectable
class FiltersActivity : BaseActivity(), StateView<FilterViewState> {

    lateinit var filterViewPresenter: FilterPresenter
    lateinit var analytics: AnalyticsTracker
    lateinit var preferenceWrapper: SharedPreferenceWrapper
    lateinit var buildSeriesRepository: BuildSeriesSource
    private val viewBinding by activityViewBinding { ActivityFiltersBinding.inflate(it) }

    private val adapter = FiltersAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before any listener is set, so the lateinit
        // fields are filled before onStart or a click reads them.
        AnvilInjectorHolder.injector(this, FiltersActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        viewBinding.applyButton.setOnClickListener { onResetClick() }
        viewBinding.filtersRecyclerView.apply {
            setAdapter(this@FiltersActivity.adapter)
            layoutManager = createLayoutManager(this)
            addSpacingDecoration(this)
        }
        applyEnterTransition(R.transition.filters_enter)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.filters, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.reset_filters -> resetFilters()
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // The activity registers as the presenter's view on each start and detaches in onStop
        // before super.onStop, so the two calls always come in pairs.
        filterViewPresenter.onStart(this)
    }

    override fun onStop() {
        filterViewPresenter.onStop()
        super.onStop()
    }

    override fun updateState(state: FilterViewState) {
        adapter.setFilters(state.filters)
        // With a count of 12 the button shows the show_vehicles text followed by " (12)"; a null
        // count leaves the plain text.
        val allVehicles = state.filteredVehiclesCount?.let {
            "${getString(R.string.show_vehicles)} ($it)"
        } ?: getString(R.string.show_vehicles)
        viewBinding.applyButton.text = allVehicles
    }

    private fun onResetClick() {
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.CarouselSwiped)
        closeScreen()
    }

    /**
     * Sets every VehiclesBooleanPreference and FloatPreference back to its defaultState and turns
     * each build series preference off, writing to preferences directly rather than through the
     * presenter. notifyDataSetChanged then rebinds all rows, and returning true marks the menu
     * item as handled.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun resetFilters(): Boolean {
        for (prefKey in VehiclesBooleanPreference.entries) {
            preferenceWrapper.putBoolean(prefKey.key, prefKey.defaultState)
        }
        for (preference in buildSeriesRepository.getBuildSeriesList().map { it.preferenceKey }) {
            preferenceWrapper.putBoolean(preference, false)
        }
        for (prefKey in FloatPreference.entries) {
            preferenceWrapper.putFloat(prefKey.key, prefKey.defaultState)
        }
        adapter.notifyDataSetChanged()
        return true
    }

    private fun createLayoutManager(recyclerView: RecyclerView): GridLayoutManager {
        return GridLayoutManager(recyclerView.context, 2).apply {
            spanSizeLookup = FilterSpanSizeLookup(recyclerView)
        }
    }

    private fun addSpacingDecoration(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(SpacingItemDecoration(recyclerView))
    }

    // Vehicle filter items take one of the two columns, every other item spans the full width.
    class FilterSpanSizeLookup(private val recyclerView: RecyclerView) : GridLayoutManager.SpanSizeLookup() {

        /**
         * A VehicleFilter item returns 1, so two of them sit side by side; headers and every other
         * type return 2. With no adapter the view type is null, and the item spans both columns.
         */
        override fun getSpanSize(position: Int): Int {
            val viewType = recyclerView.adapter?.getItemViewType(position)
            return if (viewType == Types.VehicleFilter.ordinal) 1 else 2
        }
    }

    class SpacingItemDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val childPosition = parent.getChildAdapterPosition(view)
            // A negative position (NO_POSITION) means the child is no longer tied to an adapter
            // item, so it gets no offset.
            if (childPosition < 0) return

            val viewType = parent.adapter?.getItemViewType(childPosition)
            // Only vehicle filter cells get spacing; full-width rows keep a zero rect.
            if (viewType != Types.VehicleFilter.ordinal) return

            applyItemOffset(view, outRect)

            // When the last item is a vehicle filter it also gets a bottom gap of the same
            // padding; with 7 items that is position 6.
            parent.adapter?.let { adapter ->
                if (childPosition + 1 == adapter.itemCount) {
                    outRect.bottom = recyclerView.context.resources.getDimensionPixelSize(R.dimen.filter_horizontal_padding)
                }
            }
        }

        /**
         * A cell in span 0 gets padding on its left edge and a cell in span 1 on its right, so the
         * grid's outer edges are inset while the gap between the two columns gets no offset.
         */
        private fun applyItemOffset(view: View, outRect: Rect) {
            val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
            val spanIndex = layoutParams.spanIndex
            val offset = recyclerView.context.resources.getDimensionPixelSize(R.dimen.filter_horizontal_padding)
            if (spanIndex == 0) {
                outRect.left = offset
            } else {
                outRect.right = offset
            }
        }
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, FiltersActivity::class.java)
    }
}
