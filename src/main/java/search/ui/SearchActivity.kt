/*
 * A search screen that sends typed text to a SearchView.SearchListener and shows each SearchState
 * that comes back through updateState. Voice recognition and a contact picker can also fill the
 * search field. When a result is chosen, showResult sets map focus for it, then opens a screen or
 * returns the result to the caller, and finishes. The presenter is attached only between onStart
 * and onStop. Injection must run before any injected field is used.
 */
package search.ui

import analytics.AnalyticScreens
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import scopes.Injectable
import app.injection2.AnvilInjectorHolder.anvilInjector
import app.systemservices.inputMethodManager
import android_base.BaseActivity
import commonutils.extension.closeScreen as finishActivity
import commonutils.extension.hideKeyboard as hideSoftKeyboard
import commonutils.extension.registerForResult as registerSearchResultLauncher
import commonutils.extension.applyEnterTransition as setActivityTransition
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import feature.search.R
import app.ui.binding3.SearchLayoutBinding as ActivitySearchBinding
import app.ui.binding3.SearchToolbarBinding as SearchMergedBinding
import javax.inject.Inject
import map.focus.NoFocus
import map.focus.DaltemexSelected
import map.focus.VehicleSelected
import model.Daltemex
import navigation2.ScreenHandler
import navigation2.ScreenHandler.Screen
import provider.vehicle.VehicleWithDistance
import search.data.repository.FavoritesRepository
import search.ui.adapter.SearchResultAdapter
import ui.contracts.FocusChangeSource
import view.setThrottledOnClickListener
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import viewutils.TextWatcherAdapter
import bindingutils.viewBinding

class SearchActivity : BaseActivity(), SearchView, SearchResultAdapter.ResultListener2 {
    companion object IntentFactory {

        /**
         * Used as SearchActivity(context, isFromRental). It sets only the rental extra, so the
         * trip-configuration flag read in onCreate stays false for intents built here.
         */
        operator fun invoke(context: Context, isFromRental: Boolean): Intent = Intent(
            context,
            SearchActivity::class.java
        ).putExtra("EXTRA_IS_USER_IN_RENTAL", isFromRental)
    }

    /**
     * Set by the presenter through setSearchListener. Until then, query changes and clicks are
     * dropped by the safe calls.
     */
    private var listener: SearchView.SearchListener? = null

    @Inject lateinit var presenter: SearchPresenter

    @Inject lateinit var analytics: AnalyticsTracker

    @Inject lateinit var focusChangeInteractor: FocusChangeSource

    @Inject lateinit var mainFlow: ScreenHandler

    private var isUserInRental = false
    private var isFromTordaVan = false

    /**
     * The adapter reports item clicks back to this activity through ResultListener2.
     */
    private val adapter = SearchResultAdapter(this)

    /**
     * Bound to the same root as viewBinding, so the toolbar and the voice search view come from
     * the merged layout.
     */
    private val mergedView: SearchMergedBinding by lazy {
        SearchMergedBinding.bind(viewBinding.root)
    }

    private val viewBinding: ActivitySearchBinding by viewBinding { ActivitySearchBinding.inflate(it) }

    private lateinit var contactPickerLauncher: ActivityResultLauncher<Unit?>

    private val searchWithVoiceLauncher: ActivityResultLauncher<Intent> =
        this.registerSearchResultLauncher(::handleSearchResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the @Inject fields are set before anything in onCreate
        // uses them.
        anvilInjector(this, SearchActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)

        // Registered in onCreate because result launchers must be registered before the activity
        // reaches STARTED.
        contactPickerLauncher = registerForActivityResult(
            ContactPickerContract(contentResolver),
            ::handleSelectedContact
        )

        // With no extras, both flags stay false. getBoolean also returns false for a missing key.
        intent.extras?.run {
            isUserInRental = getBoolean("EXTRA_IS_USER_IN_RENTAL")
            isFromTordaVan = getBoolean("EXTRA_IS_FROM_TRIP_CONFIGURATION")
        }

        with(viewBinding) {
            // The filter is on if either flag is set. For example, rental true and trip
            // configuration false gives true.
            presenter.setSuggestionsFilter(isUserInRental || isFromTordaVan)
            analytics.trackScreen(AnalyticScreens.ADDRESS_SEARCH)

            mergedView.voiceSearchView.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(editable: Editable) {
                    listener?.onQueryChanged(editable.toString())
                }
            })

            mergedView.voiceSearchView.setSearchWithVoiceAction {
                launchVoiceSearch()
            }

            resultList.setHasFixedSize(true)
            resultList.adapter = adapter
            resultList.addOnScrollListener(object : OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // The keyboard is hidden as soon as the user starts dragging the list, so more
                    // results are visible.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        mergedView.voiceSearchView.hideSoftKeyboard()
                    }
                }
            })

            button.setThrottledOnClickListener {
                launchContactPicker()
            }

            mergedView.toolbar.setNavigationOnClickListener { onNavigationClick(it) }

            setActivityTransition(R.transition.search_enter)
        }
    }

    override fun onStart() {
        super.onStart()
        // Pairs with detachView in onStop, so the presenter holds this view only while the
        // activity is started.
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun updateState(state: SearchView.SearchState) {
        // One state updates the list contents, the progress bar and which of the list or the empty
        // image is visible.
        adapter.submitResults(state.toAdapterItem())
        updateProgress(state.loading)
        updateVisibility(state)
    }

    private fun updateVisibility(state: SearchView.SearchState) {
        with(viewBinding) {
            // The two views take opposite visibility from showEmptyView, so exactly one of them is
            // shown.
            resultList.isGone = state.showEmptyView
            imageView.isGone = !state.showEmptyView
        }
    }

    private fun updateProgress(areResultsLoading: Boolean) {
        val progress = viewBinding.emptyState.progressBar
        // isInvisible keeps the progress bar's layout space while it is hidden, unlike isGone.
        progress.isInvisible = !areResultsLoading
    }

    override fun setSearchListener(listener: SearchView.SearchListener) {
        this.listener = listener
    }

    /**
     * A result with no data is ignored. Only a non-null spoken text replaces the search field's
     * text.
     */
    private fun handleSearchResult(resultCode: Int, data: Intent?) {
        if (data == null) return
        val result = getSpokenText(data, resultCode)
        result?.let { mergedView.voiceSearchView.setSearchText(it) }
    }

    private fun handleSelectedContact(address: String?) {
        // A null address changes nothing. Otherwise the event is tracked and the address replaces
        // the search text.
        if (address != null) {
            analytics.trackEvents(AnalyticsEvent.FilterReset)
            mergedView.voiceSearchView.setSearchText(address)
        }
    }

    private fun hideKeyboard() {
        val searchInput = mergedView.voiceSearchView.viewBinding.searchInput
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
        inputMethodManager.hideSoftInputFromWindow(searchInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun onNavigationClick(view: View) {
        hideKeyboard()
        finishActivity()
    }

    private fun launchContactPicker() {
        analytics.trackEvents(AnalyticsEvent.ChargingStationListOpened)
        contactPickerLauncher.launch(null)
    }

    private fun launchVoiceSearch() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(
                RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.voice_search_prompt)
            )
            .putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH
            )
            .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        searchWithVoiceLauncher.launch(intent)
    }

    override fun onItemSelected(item: Any) {
        // A Favoritable item tracks one of two events, chosen by hasFavorite. Every item, tracked
        // or not, is then forwarded to the listener's onItemClick.
        if (item is FavoritesRepository.Favoritable<*>) {
            if (item.hasFavorite()) analytics.trackEvents(AnalyticsEvent.SplashShown)
            else analytics.trackEvents(AnalyticsEvent.ModalDismissed)
        }
        listener?.onItemClick(item)
    }

    override fun onItemOpened(item: Any) {
        // Vehicles get an analytics event. Every item is then forwarded as a favorite click.
        if (item is VehicleWithDistance) {
            analytics.trackEvents(AnalyticsEvent.NavigationStarted)
        } else if (item is FavoritesRepository.Favoritable<*>) {
            item.hasFavorite()
        }
        listener?.onFavoriteClick(item)
    }

    /**
     * A vehicle opens its screen only when both flags are false, and throws otherwise. Any other
     * item is turned into a search result and the camera is updated. From trip configuration the
     * result is returned to the caller with RESULT_OK; otherwise it opens the search result
     * screen.
     */
    private fun handleItemSelection(item: Any) {
        if (item is VehicleWithDistance) {
            if (!isFromTordaVan && !isUserInRental) {
                mainFlow.handle(Screen.ShowVehicle(item.vehicle))
            } else {
                // The throw propagates out of showResult, so finish is not reached.
                throw IllegalStateException("Vehicles should not be searchable when in trip configuration.")
            }
        } else {
            val searchResult = item.toSearchResult()
            presenter.updateSearchResultCamera(searchResult)
            if (isFromTordaVan) {
                setResult(RESULT_OK, Intent().putExtra("EXTRA_SEARCH_RESULT", searchResult))
            } else {
                mainFlow.handle(Screen.ShowSearchResult(searchResult, isUserInRental))
            }
        }
    }

    /**
     * Map focus is set first: a vehicle or Daltemex gets its own focus, and anything else clears
     * focus with NoFocus. The selection is then handled, and the activity finishes.
     */
    override fun showResult(item: Any) {
        when (item) {
            is VehicleWithDistance -> {
                focusChangeInteractor.dispatchFocus(VehicleSelected(item.vehicle))
            }
            is Daltemex -> {
                focusChangeInteractor.dispatchFocus(DaltemexSelected(item))
            }
            else -> focusChangeInteractor.dispatchFocus(NoFocus)
        }
        handleItemSelection(item)
        // Runs after handleItemSelection, so any result set there is delivered when the activity
        // finishes.
        finish()
    }
}
