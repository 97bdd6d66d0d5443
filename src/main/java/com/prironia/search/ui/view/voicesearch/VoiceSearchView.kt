package com.prironia.search.ui.view.voicesearch

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import sysalio.velbetia.sdk.databinding.VoiceSearchViewBinding
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.LifecycleViewObserver
import sysalio.velbetia.sdk.util.TextWatcherAdapter
import sysalio.velbetia.sdk.util.layoutInflater
import com.prironia.analytics.Analytics
import javax.inject.Inject

class VoiceSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LifecycleListener2,
    VoiceSearchStateView {

    /**
     * Inflated with this as parent, so the search input and both buttons are attached before init
     * runs.
     */
    val viewBinding = VoiceSearchViewBinding.inflate(context.layoutInflater, this)

    @Inject
    lateinit var presenter: VoiceSearchPresenter

    @Inject
    lateinit var lifecycleViewObserver: LifecycleViewObserver

    @Inject
    lateinit var analytics: Analytics

    private var userInteractionListener: VoiceSearchStateView.SearchQueryListener? = null

    private var searchWithVoice: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL

        // Injection has to come before the observer call below, since lifecycleViewObserver is a
        // lateinit set by it.
        Injector.getApplicationComponent(this).injectVoiceSearchView(this)
        lifecycleViewObserver.observe(this)

        addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable) {
                // The listener is null until the presenter starts, so text typed before then is
                // not reported.
                userInteractionListener?.onSearchQueryChanged(editable.toString())
            }
        })

        viewBinding.voiceSearchButton.setOnClickListener {
            // Counted before the check, so a click with no voice action set is still tracked.
            analytics.trackAction("search_result_clicked_voice_search")
            searchWithVoice?.invoke()
        }

        viewBinding.clearButton.setOnClickListener {
            // Clearing goes through the text watcher, so the presenter gets an empty query and
            // switches back to the voice search or no button.
            viewBinding.searchInput.setText("")
        }
    }

    override fun onStart() {
        presenter.onStart(this)
        // Pushes the text already in the input, so the buttons match it without waiting for the
        // next edit.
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
        // Puts the cursor after the last character.
        viewBinding.searchInput.setSelection(searchQuery.length)
    }

    override fun setListener(listener: VoiceSearchStateView.SearchQueryListener) {
        userInteractionListener = listener
    }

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
