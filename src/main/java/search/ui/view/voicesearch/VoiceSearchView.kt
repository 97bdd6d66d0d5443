/*
 * A search field with a voice-search button and a clear button, showing one of them or neither.
 * Text changes go to the listener that the presenter registers in its onStart. The presenter
 * answers through updateState, which toggles the two buttons. The lifecycle binding drives onStart
 * and onStop, and onStart re-sends the current text so the buttons match it at once. The host
 * supplies the voice action through setSearchWithVoiceAction.
 */
package search.ui.view.voicesearch

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import feature.search.databinding.VoiceSearchViewBinding
import app.injection2.AnvilInjectorHolder
import lifecycle.LifecycleCallbacks as LifecycleListener2
import lifecycle.LifecycleBinder
import scopes.InjectableMarker
import viewutils.TextWatcherAdapter
import extensions.layoutInflater
import app.config.AnalyticsTracker as Analytics
import javax.inject.Inject

class VoiceSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LifecycleListener2,
    VoiceSearchStateView {

    val viewBinding = VoiceSearchViewBinding.inflate(context.layoutInflater, this)

    @Inject
    lateinit var presenter: VoiceSearchPresenter

    @Inject
    lateinit var analytics: Analytics

    /**
     * Null until presenter.onStart calls setListener, so text changes before then are not
     * reported.
     */
    private var userInteractionListener: VoiceSearchStateView.SearchQueryListener? = null

    /**
     * Set by the host; until then a tap on the voice button is only tracked.
     */
    private var searchWithVoice: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL

        // Injection has to come before the lifecycle binding below, whose onStart uses the
        // injected presenter.
        AnvilInjectorHolder.injector(this, VoiceSearchView::class.java, this, InjectableMarker::class.java)
        LifecycleBinder.bind(this, this)

        addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable) {
                userInteractionListener?.onSearchQueryChanged(editable.toString())
            }
        })

        viewBinding.voiceSearchButton.setOnClickListener {
            analytics.trackKey("search_result_clicked_voice_search")
            searchWithVoice?.invoke()
        }

        viewBinding.clearButton.setOnClickListener {
            // Clearing fires afterTextChanged, so the presenter gets an empty query and switches
            // to voice search or no action.
            viewBinding.searchInput.setText("")
        }
    }

    override fun onStart() {
        presenter.onStart(this)
        // The relay holds no last value, so the current text is pushed now to show the right
        // button right after subscribing.
        userInteractionListener?.onSearchQueryChanged(viewBinding.searchInput.editableText.toString())
    }

    override fun onStop() {
        presenter.onStop()
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        viewBinding.searchInput.addTextChangedListener(watcher)
    }

    fun setSearchText(searchQuery: String) {
        viewBinding.searchInput.setText(searchQuery)
        viewBinding.searchInput.setSelection(searchQuery.length)
    }

    override fun setListener(listener: VoiceSearchStateView.SearchQueryListener) {
        userInteractionListener = listener
    }

    /**
     * For example, CLEAR_SEARCH shows only the clear button, and NO_ACTION hides both buttons.
     */
    override fun updateState(state: VoiceSearchStateView.State) {
        viewBinding.voiceSearchButton.visibility =
            if (state.searchAction == VoiceSearchStateView.SearchAction.VOICE_SEARCH) View.VISIBLE else View.GONE

        viewBinding.clearButton.visibility =
            if (state.searchAction == VoiceSearchStateView.SearchAction.CLEAR_SEARCH) View.VISIBLE else View.GONE
    }

    fun setSearchWithVoiceAction(searchWithVoice: () -> Unit) {
        this.searchWithVoice = searchWithVoice
    }
}
