package com.prironia.map.panel.ui.daltemex

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet

import sysalio.velbetia.sdk.bottomsheet.PanelBottomSheetCallback
import sysalio.velbetia.sdk.databinding.DaltemexPanelBinding
import sysalio.velbetia.sdk.di.Injector
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.keyboard.KeyboardUtils
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.panelstate.PanelsStateRepository
import sysalio.velbetia.sdk.daltemex.DaltemexPanelData.Header.DaltemexHeaderModel
import sysalio.velbetia.sdk.daltemex.DaltemexPanelData.Header.SearchHeaderModel
import sysalio.velbetia.sdk.daltemex.DaltemexPresenter
import sysalio.velbetia.sdk.daltemex.DaltemexState

import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.map.panel.PanelType
import com.prironia.map.panel.ui.ScrollingPanelLayout
import com.prironia.map.panel.ui.daltemex.customViews.DalteMexSearchHeaderCustomView
import com.prironia.map.panel.ui.daltemex.customViews.DaltemexPanelAdapter
import com.prironia.model.Daltemex
import com.prironia.model.Vehicle

import javax.inject.Inject

/**
 * Custom bottom sheet view responsible to show a list of vehicles available on a park-spot
 */
class DaltemexPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollingPanelLayout(context, attrs), StateReceiver<DaltemexState>, LifecycleListener2 {

    @Inject
    lateinit var presenter: DaltemexPresenter

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    @Inject
    lateinit var panelsStateRepository: PanelsStateRepository

    private val daltemexPanelAdapter: DaltemexPanelAdapter
    private var offsetObserver: ((Float) -> Unit)? = null
    private var searchTextWatcher: TextWatcher? = null
    private val viewBinding = DaltemexPanelBinding.inflate(context.layoutInflater, this, true)

    init {
        // Injection is skipped in the layout editor preview, yet the lateinit fields below are
        // read later in this block, so preview rendering depends on that not failing.
        if (isInEditMode.not()) {
            Injector.component(this).inject(this)
        }
        daltemexPanelAdapter = DaltemexPanelAdapter()
        viewBinding.recyclerView.adapter = daltemexPanelAdapter

        // The slide offset is forwarded through offsetObserver, which stays null until a header is
        // set, so early slides are ignored.
        setOnSlideOffsetChangeListener(this::offsetChanged)

        // The panel attaches to the presenter on onStart and detaches on onStop through this
        // listener.
        lifecycleDispatcher.addListener(this)

        setBottomSheetCallback(
            PanelBottomSheetCallback(panelsStateRepository, PanelType.DALTEMEX)
        )

        // Height providers are lambdas, so the repository reads the current height and peekHeight
        // on each call rather than values fixed at construction.
        panelsStateRepository.registerHeightProviders(
            PanelType.DALTEMEX,
            { height },
            { peekHeight })

        elevation = resources.getDimension(R.dimen.card_elevation_4dp)
        setBackgroundResource(R.drawable.card_background)
    }

    private fun offsetChanged(slideOffset: Float) {
        offsetObserver?.invoke(slideOffset)
    }

    /**
     * Setup the header with the data of the parking spot
     */
    private fun setupHeader(daltemex: DaltemexHeaderModel) {
        // Header alpha follows the sheet's slide offset from this point on.
        offsetObserver = viewBinding.header::updateAlphaForOffset
        viewBinding.header.setDaltemex(daltemex)
    }

    /**
     * Setup the header with the filters button
     */
    private fun setupSearchHeader(
        searchHeaderModel: SearchHeaderModel
    ) {
        viewBinding.searchHeader.apply {
            setUpDalteMexSearchHeader(
                searchHeaderModel.filters,
                searchHeaderModel.selectedFilter,
                onFilterButtonClick = { presenter.onFilterSelected(it) },
                onSearchFieldTextChanged = { expand() })

            // Each Header state replaces the previous TextWatcher, so there is one presenter call
            // per edit.
            searchTextWatcher?.let { viewBinding.dalteMexSearchEditText.removeTextChangedListener(it) }
            searchTextWatcher = object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    presenter.onSearchTextChanged(p0.toString())
                    // Focus is requested again after every edit, including the reset done on hide.
                    requestFocus()
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // This method is called to notify you that,
                    // within `s`, the `count` characters beginning at `start` are about to be replaced by new text with length `after`
                    // `only for precondition`
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // This method is called to notify you that,
                    // within `s`, the `count` characters beginning at `start` have just replaced old text that had length `before`
                    // `use for UI Changes`
                }
            }
            viewBinding.dalteMexSearchEditText.addTextChangedListener(searchTextWatcher)
        }
    }

    override fun collapse() {
        super.collapse()
        // The list returns to the top so a re-expanded panel starts at the first item.
        viewBinding.recyclerView.layoutManager?.scrollToPosition(0)
        KeyboardUtils.hideKeyboard(this)
    }

    override fun hide() {
        super.hide()

        // Scroll, search field and keyboard are all reset so a hidden panel reopens in a fresh
        // state.
        viewBinding.recyclerView.layoutManager?.scrollToPosition(0)
        viewBinding.searchHeader.resetView()
        KeyboardUtils.hideKeyboard(this)
    }

    /**
     * Set callback to handle clicks on the vehicles from the panel.
     *
     * @param listener Callback to receive clicks
     */
    fun setOnVehicleClickListener(listener: (Daltemex, Vehicle) -> Unit) =
        daltemexPanelAdapter.setVehicleListener(listener)

    override fun updateState(state: DaltemexState) {
        when (state) {
            is DaltemexState.Hidden -> hide()
            is DaltemexState.Header -> {
                setupHeader(state.header)
                setupSearchHeader(
                    state.searchHeader
                )
            }
            is DaltemexState.Vehicles -> {
                daltemexPanelAdapter.submitList(state.vehicles)
                // Collapse is driven by the state flag, so a plain list update leaves the sheet
                // where it is.
                if (state.collapse) {
                    collapse()
                    KeyboardUtils.hideKeyboard(this)
                }
            }
        }
    }

    override fun onStart() {
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView()
    }
}
