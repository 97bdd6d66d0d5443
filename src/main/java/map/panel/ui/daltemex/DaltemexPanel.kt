/*
 * Shows a bottom-sheet panel of vehicle rows and two headers, redrawn from states that the
 * presenter pushes into updateState. The init block injects the presenter and its helpers, then
 * uses them to register the panel with the panel state controller and to route vehicle taps to a
 * focus change. A header state ties the header view to the sheet's slide offset and feeds the
 * search input's text to presenter.search. A list state hands rows to the adapter and may collapse
 * the sheet, and an empty state hides it. Collapse and hide both scroll the list back to its first
 * row and dismiss the keyboard.
 */
package map.panel.ui.daltemex

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import app.binding.PanelDaltemexBinding
import app.config.AnalyticsTracker
import app.focus.FocusChangeInteractor
import app.injection2.AnvilInjectorHolder
import commonutils.extension.hideKeyboard
import feature.map.panel.R
import framework.StateView
import javax.inject.Inject
import android.view.LayoutInflater
import lifecycle.LifecycleCallbacks
import lifecycle.LifecycleBinder.bind
import map.focus.VehicleOnDaltemexSelected
import map.panel.ui.daltemex.customViews.DaltemexPanelAdapter
import map.panel.ui.daltemex.ui.DalteMexPanelPresenter
import map.panel.ui.daltemex.ui.DalteMexPanelRow
import map.panel.ui.daltemex.ui.DalteMexPanelState
import map_panel_states.data.PanelType
import model.Daltemex
import model.Vehicle
import panel.state.PanelStateController
import panel.ui.PanelSheetCallback
import scopes.InjectableMarker
import view.ScrollingPanelLayout

class DaltemexPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollingPanelLayout(context, attrs), StateView<DalteMexPanelState>, LifecycleCallbacks {

    @Inject
    lateinit var presenter: DalteMexPanelPresenter

    @Inject
    lateinit var panelsStateRepository: PanelStateController

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var focusChangeInteractor: FocusChangeInteractor

    /**
     * Inflated with attachToParent true, so the layout's views become children of this panel; as a
     * property initializer it runs before the init block below, which needs resultList to exist.
     */
    private val viewBinding = PanelDaltemexBinding.inflate(LayoutInflater.from(context), this, true)
    private val daltemexPanelAdapter: DaltemexPanelAdapter = DaltemexPanelAdapter()
    /**
     * Stays null until the first header state, so slide offsets before then are dropped.
     */
    private var offsetObserver: ((Float) -> Unit)? = null
    /**
     * Kept so the old watcher can be removed; without that, each header state would add one more
     * watcher and a single edit would start several searches.
     */
    private var searchTextWatcher: TextWatcher? = null

    init {
        // Injection is skipped in the layout editor preview
        if (!isInEditMode) {
            // Fills the four lateinit fields, which must happen before panelsStateRepository is
            // read a few lines below.
            AnvilInjectorHolder.injector(this, DaltemexPanel::class.java, this, InjectableMarker::class.java)
        }

        viewBinding.resultList.adapter = daltemexPanelAdapter

        setOnSlideOffsetChangeListener { offsetChanged(it) }

        bind(this, this)

        setBottomSheetCallback(PanelSheetCallback(panelsStateRepository, PanelType.DALTEMEX))
        // Height and peekHeight are passed as lambdas, so the controller reads their current
        // values on each call; at construction the view is not laid out yet and its height is 0.
        panelsStateRepository.registerPanel(PanelType.DALTEMEX, { height }, { peekHeight })
        elevation = resources.getDimension(R.dimen.panel_elevation)
        setBackgroundResource(R.drawable.panel_background)

        // A tap on a vehicle row moves focus to that vehicle together with the daltemex it belongs
        // to.
        setOnVehicleClickListener { daltemex, vehicle ->
            analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.WalletRemoved)
            focusChangeInteractor.setFocus(
                VehicleOnDaltemexSelected(
                    vehicle,
                    daltemex
                )
            )
        }
    }

    private fun offsetChanged(slideOffset: Float) {
        offsetObserver?.invoke(slideOffset)
    }

    private fun setOnVehicleClickListener(listener: (Daltemex, Vehicle) -> Unit) {
        daltemexPanelAdapter.setItemListener(listener)
    }

    /**
     * Each header state points offsetObserver at the same headerView, so dragging the sheet drives
     * that view's alpha from then on.
     */
    private fun setupHeader(header: DalteMexPanelRow.HeaderItem.Header) = viewBinding.headerView.run {
        offsetObserver = this::updateAlphaForOffset
        setDaltemex(header)
    }

    private fun setupSearchHeader(vehicleHeader: DalteMexPanelRow.HeaderItem.VehicleHeader) = viewBinding.searchHeaderView.run {
        // Inside run the receiver is searchHeaderView, so the expand callback names
        // this@DaltemexPanel to expand the panel and not the header view.
        setUpDalteMexSearchHeader(
            vehicleHeader.numberOfVehicles,
            vehicleHeader.isTheSameDaltemex,
            { presenter.selectType(it) },
            { this@DaltemexPanel.expand() }
        )

        // Each text change re-runs the search with the full current text. A null Editable becomes
        // the string "null" through toString(). Each header state replaces the previous watcher.
        searchTextWatcher?.let { viewBinding.searchInput.removeTextChangedListener(it) }
        searchTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.search(s.toString())
                // The anonymous TextWatcher has no requestFocus, so this call resolves to the run
                // receiver, searchHeaderView, not to the panel.
                requestFocus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        viewBinding.searchInput.addTextChangedListener(searchTextWatcher)
    }

    override fun collapse() {
        super.collapse()
        // The safe call skips the scroll when no layout manager is set; otherwise the next
        // expansion starts at the first row.
        viewBinding.resultList.layoutManager?.scrollToPosition(0)

        hideKeyboard()
    }

    override fun hide() {
        super.hide()
        viewBinding.resultList.layoutManager?.scrollToPosition(0)
        // Unlike collapse, hide also scrolls the outer scroll view to its top and resets the
        // search header.
        viewBinding.scrollView.fullScroll(FOCUS_UP)
        viewBinding.searchHeaderView.resetView()

        hideKeyboard()
    }

    override fun onStart() {
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
    }

    override fun updateState(state: DalteMexPanelState) {
        when (state) {
            is DalteMexPanelState.ShowParkVehicles -> {
                daltemexPanelAdapter.submitList(state.dalteMexPanelState)

                if (state.shouldCollapse) {
                    collapse()
                    hideKeyboard()
                }
            }

            is DalteMexPanelState.ShowDalteMexHeaders -> {
                // Both headers come in one state, and the search header step swaps in a fresh text
                // watcher each time.
                setupHeader(state.daltemexHeader)
                setupSearchHeader(state.daltemexVehicleHeader)
            }

            is DalteMexPanelState.EmptyState -> hide()
        }
    }
}
