/*
 * Runs the address search screen, where typed text, speech recognition and a picked contact all
 * end up in the same search input. Each edit goes to the SearchView.Listener, which
 * SearchPresenter registers through setListener when attachView runs in onStart; the presenter
 * then sends the whole screen state back through updateState. The presenter is detached again in
 * onStop. When an item is chosen, navigateTo sets the map focus, opens the item and finishes. Two
 * intent flags decide whether vehicles are offered and whether a result goes back to the caller or
 * opens MainActivity.
 */
package com.prironia.search.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import sysalio.velbetia.sdk.animation.animateVisibility
import sysalio.velbetia.sdk.base.RxBaseActivity
import sysalio.velbetia.sdk.clicks.debouncedClick
import sysalio.velbetia.sdk.databinding.ActivitySearchBinding
import sysalio.velbetia.sdk.databinding.MergedViewSearchBinding
import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.search.ChooseContact
import sysalio.velbetia.sdk.search.SearchNavigator
import sysalio.velbetia.sdk.search.SearchView
import sysalio.velbetia.sdk.search.getSearchReconciliationResult
import sysalio.velbetia.sdk.search.prepareUIList
import sysalio.velbetia.sdk.search.toSearchResult
import sysalio.velbetia.sdk.searchresult.SearchResultRepository
import sysalio.velbetia.sdk.system.inputMethodManager
import sysalio.velbetia.sdk.vehicle.NearestVehicle
import sysalio.velbetia.sdk.widget.SimpleScrollListener
import sysalio.velbetia.sdk.widget.SimpleTextWatcher
import com.prironia.R
import com.prironia.activity.MainActivity
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.map.focus.NoFocus
import com.prironia.map.focus.DaltemexSelected
import com.prironia.map.focus.VehicleSelected
import com.prironia.maps.model.LatLng
import com.prironia.model.InputVehicle
import com.prironia.model.Daltemex
import com.prironia.search.data.repository.FavoritesRepository
import com.prironia.search.ui.adapter.SearchResultAdapter
import com.prironia.utils.extension.applyWindowInsetsToList
import com.prironia.utils.extension.registerForActivityResult
import com.prironia.utils.view.lifecycleBinding
import javax.inject.Inject

/**
 * Plays three roles: the view the presenter renders into, the click listener of the result
 * adapter, and the navigator that acts on a final selection.
 */
class SearchActivity : RxBaseActivity(), SearchView, SearchResultAdapter.ResultListener, SearchNavigator {

    @Inject
    lateinit var presenter: SearchPresenter

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var searchResultRepository: SearchResultRepository

    @Inject
    lateinit var focusChangeInteractor: FocusChangeInteractor

    /**
     * Stays null until the presenter attaches, so edits or clicks before onStart are dropped by
     * the safe calls.
     */
    private var searchListener: SearchView.Listener? = null

    private val searchResultAdapter = SearchResultAdapter(this)
    /**
     * Both flags stay false unless the launching intent carries the matching extra;
     * createTordaVanIntent is the only factory here that sets fromTordaVan.
     */
    private var userInRental: Boolean = false
    private var fromTordaVan: Boolean = false
    /**
     * Registered in onCreate, so the contact chooser must not be opened before onCreate has run.
     */
    private lateinit var contactPickerLauncher: sysalio.velbetia.sdk.e.b<Unit?>
    /**
     * Binds the merged search layout against the same root that viewBinding inflated, on first
     * access.
     */
    private val voiceSearchMergedView by lazy {
        MergedViewSearchBinding.bind(viewBinding.root)
    }
    private val viewBinding by lifecycleBinding { ActivitySearchBinding.inflate(it) }
    /**
     * Registered at construction. When data is null nothing happens; otherwise any text reconciled
     * from the result replaces the current search text.
     */
    private val voiceSearchLauncher = registerForActivityResult { resultCode, data ->
        data?.let { getSearchReconciliationResult(it, resultCode) }?.let {
            voiceSearchMergedView.voiceSearch.setSearchText(it)
        }
    }

    /**
     * A null contact leaves the query unchanged and logs no action.
     */
    private fun handleSelectedContact(contact: String?) {
        contact?.let {
            analytics.trackAction("search_contact_selected")
            voiceSearchMergedView.voiceSearch.setSearchText(it)
        }
    }

    private fun showProgress(show: Boolean) = with(viewBinding) {
        // Uses INVISIBLE rather than GONE, so the bar keeps its space and the layout does not jump
        // while loading toggles.
        searchProgressBar.progress.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Feeds the adapter first and then sets the progress bar and which container is visible, so
     * the list already holds the new rows when it becomes visible.
     */
    override fun updateState(state: SearchView.State) {
        searchResultAdapter.setSearchResults(state.prepareUIList())
        showProgress(state.loading)
        bindSearchState(state)
    }

    private fun bindSearchState(state: SearchView.State) {
        // The two containers always swap: isSearchEmpty true shows the favorites container and
        // hides the result list, and false does the reverse.
        viewBinding.resultList.visibility = if (state.isSearchEmpty) View.GONE else View.VISIBLE
        viewBinding.containerFavoriteResults.visibility = if (state.isSearchEmpty) View.VISIBLE else View.GONE
    }

    private fun hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(
            voiceSearchMergedView.voiceSearch.viewBinding.searchInput.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    override fun setListener(listener: SearchView.Listener) {
        this.searchListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contactPickerLauncher = registerForActivityResult(ChooseContact(contentResolver)) {
            handleSelectedContact(it)
        }

        // Bundle.getBoolean returns false for a missing key, so the let body only runs when extras
        // exist and the value is then false unless the extra was set.
        intent.extras?.getBoolean("EXTRA_IS_USER_IN_RENTAL")?.let {
            userInRental = it
        }
        intent.extras?.getBoolean("EXTRA_IS_FROM_TRIP_CONFIGURATION")?.let {
            fromTordaVan = it
        }

        with(viewBinding) {
            // Injection has to come first, because the next lines already use presenter and
            // analytics.
            appComponent().inject(this@SearchActivity)
            // Either flag puts the presenter into rental mode, where vehicle sections are emptied.
            // This matches the check in openSearchResult.
            presenter.setRentalMode(isUserInRental = userInRental || fromTordaVan)

            analytics.trackScreen(AnalyticScreens.ADDRESS_SEARCH)

            voiceSearchMergedView.voiceSearch.addTextChangedListener(
                object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable) {
                        // Every edit is forwarded, including an edit to empty text.
                        searchListener?.onQueryChanged(s.toString())
                    }
                }
            )

            voiceSearchMergedView.voiceSearch.setSearchWithVoiceAction {
                launchVoiceSearch()
            }

            resultList.apply {
                setHasFixedSize(true)
                adapter = searchResultAdapter
                addOnScrollListener(object : SimpleScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // Only the start of a user drag triggers this, not settling or idle.
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            animateVisibility(voiceSearchMergedView.voiceSearch)
                        }
                    }
                })
            }

            chooseFromContacts.debouncedClick {
                launchContactPicker()
            }

            toolbar.setNavigationOnClickListener {
                // The keyboard is closed before leaving so it does not stay up over the previous
                // screen.
                hideKeyboard()
                onBackPressed()
            }

            applyWindowInsetsToList(R.dimen.peek_header_height)
        }
    }

    override fun onStart() {
        super.onStart()
        // Attaching in onStart and detaching in onStop limits state updates to the time the screen
        // is started.
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    private fun launchContactPicker() {
        analytics.trackAction("search_tap_choose_contact")
        contactPickerLauncher.a(null)
    }

    private fun launchVoiceSearch() {
        // Asks for a single result with the web-search language model and a prompt from resources.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.search_speech_hint_text))
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH)
            .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        voiceSearchLauncher.a(intent)
    }

    private fun trackFavoriteClick(item: Any) {
        // The action reflects the state before the toggle: an item that is already a favorite logs
        // a removal.
        if (item is FavoritesRepository.Favoritable<*>) {
            if (item.isFavorite) {
                analytics.trackAction("search_tap_remove_favourite")
            } else {
                analytics.trackAction("search_tap_add_favourite")
            }
        }
    }

    /**
     * Only NearestVehicle logs an action here. The per-type result actions are logged by
     * SearchPresenter.trackItemClick.
     */
    private fun trackResultClick(item: Any) {
        when (item) {
            is NearestVehicle -> analytics.trackAction("search_tap_nearest_vehicle")
            is FavoritesRepository.Favoritable<*> -> item.isFavorite
        }
    }

    override fun onFavoriteClick(item: Any) {
        trackFavoriteClick(item)
        searchListener?.onItemFavoriteClick(item)
    }

    override fun onItemClick(item: Any) {
        trackResultClick(item)
        searchListener?.onItemSelected(item)
    }

    /**
     * Items other than NearestVehicle or Daltemex, such as places, clear the map focus. Focus is
     * set before the target is opened, and the search closes afterwards in every branch.
     */
    override fun navigateTo(item: Any) {
        when (item) {
            is NearestVehicle -> focusChangeInteractor.focusOn(VehicleSelected(item.vehicle))
            is Daltemex -> {
                focusChangeInteractor.focusOn(DaltemexSelected(item))
            }
            else -> focusChangeInteractor.focusOn(NoFocus)
        }
        openSearchResult(item)
        finish()
    }

    private fun openSearchResult(item: Any) {
        if (item is NearestVehicle) {
            // Throws IllegalStateException when a vehicle gets here in rental or
            // trip-configuration mode, where the presenter hides vehicle sections.
            check(!fromTordaVan && !userInRental) {
                "Vehicles should not be searchable when in trip configuration."
            }
            startActivity(MainActivity.createVehicleIntent(this, InputVehicle.fromVehicle(item.vehicle)))
        } else {
            // Every non-vehicle item is converted to a search result, whose coordinates then seed
            // a location query.
            val item = toSearchResult(item)
            val position = LatLng(item.latitude, item.longitude)
            searchResultRepository.triggerLocationQuery(position, false, false)

            // In trip configuration the result goes back to the caller as RESULT_OK. This only
            // reaches the caller because navigateTo calls finish right after.
            if (fromTordaVan) {
                setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_SEARCH_RESULT", item))
            } else {
                startActivity(MainActivity.createSearchResultIntent(this, item, userInRental))
            }
        }
    }

    companion object {
        /**
         * Starts a normal search. In rental mode vehicles are hidden, and a chosen place opens
         * MainActivity with the rental flag.
         */
        fun createIntent(context: Context, isUserInRental: Boolean): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                putExtra("EXTRA_IS_USER_IN_RENTAL", isUserInRental)
            }
        }

        /**
         * Starts a search whose chosen place is returned to the caller under EXTRA_SEARCH_RESULT
         * instead of opening MainActivity.
         */
        fun createTordaVanIntent(context: Context): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                putExtra("EXTRA_IS_FROM_TRIP_CONFIGURATION", true)
            }
        }
    }
}
