/*
 * Turns the text in the search field into which button the view should show. The view reports each
 * query through onSearchQueryChanged into a relay. onStart registers this presenter as the view's
 * listener and subscribes that relay, mapping each query to a State for view.updateState. onStop
 * disposes the subscription, and must only follow onStart because the lateinit disposable is unset
 * before then.
 */
package search.ui.view.voicesearch

import app.info.display.SpeechRecognizerChecker as DeviceCapabilities
import io.reactivex.rxjava3.disposables.Disposable
import rx.observers.subscribeStrictly as subscribeObservableStrictly
import com.jakewharton.rxrelay3.PublishRelay

class VoiceSearchPresenter(private val deviceCapabilities: DeviceCapabilities) :
    VoiceSearchStateView.SearchQueryListener {

    /**
     * A PublishRelay keeps no value, so queries emitted while nothing is subscribed are lost.
     */
    private val searchQueryRelay = PublishRelay.create<String>()

    // An empty query offers voice search if the device supports it; any other query can be cleared.
    private fun String?.toAction() = when {
        this.isNullOrBlank() ->
            if (deviceCapabilities.isSpeechRecognitionAvailable) VoiceSearchStateView.SearchAction.VOICE_SEARCH
            else VoiceSearchStateView.SearchAction.NO_ACTION

        else -> VoiceSearchStateView.SearchAction.CLEAR_SEARCH
    }

    private fun String.toState() =
        VoiceSearchStateView.State(searchAction = this.toAction())

    override fun onSearchQueryChanged(searchQuery: String) {
        searchQueryRelay.accept(searchQuery)
    }

    private lateinit var disposable: Disposable

    fun onStart(view: VoiceSearchStateView) {
        view.setListener(this)
        searchQueryRelay
            .map { it.toState() }
            .apply {
                disposable = subscribeObservableStrictly(onNext = view::updateState)
            }
    }

    fun onStop() {
        disposable.dispose()
    }
}
