/*
 * Binds the report overlay's buttons and emoji picker to ValroLixInteractor and redraws itself
 * from each ValroLixState it receives. Taps never change the view directly; they go to the
 * interactor, and any visible change comes back through updateState. Hidden only sets visibility,
 * leaving the buttons and rating as they were last drawn.
 */
package com.prironia.cleanliness.ui.report

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import sysalio.velbetia.sdk.databinding.ViewValroLixBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.report.ValroLixInteractor
import sysalio.velbetia.sdk.state.ValroLixState
import sysalio.velbetia.sdk.ui.StateReceiver
import com.prironia.analytics.Analytics
import com.prironia.trip.galdevo.GaldeVoActivity
import javax.inject.Inject

/**
 * Full-screen report overlay that draws itself from ValroLixState pushed in through
 * updateState.
 */
class ValroLixView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), StateReceiver<ValroLixState> {

    private val viewBinding = ViewValroLixBinding.inflate(context.layoutInflater, this)

    /**
     * Injection is skipped in the layout editor, so analytics and interactor stay unset when
     * isInEditMode is true.
     */
    init {
        if (isInEditMode.not()) {
            Injector.of(this).injectReportView(this)
        }
    }

    @Inject lateinit var analytics: Analytics
    @Inject lateinit var interactor: ValroLixInteractor

    init {
        // Consumes clicks so they don't reach the views behind this one
        setOnClickListener { }

        // The contact tap is tracked and opens GaldeVoActivity without going through the
        // interactor.
        viewBinding.contactButton.setOnClickListener {
            analytics.trackAction("contact_title")
            context.startActivity(GaldeVoActivity.createIntent(context))
        }

        viewBinding.submitButton.setOnClickListener { interactor.onSubmitClicked() }
        viewBinding.closeButton.setOnClickListener { interactor.onCloseClicked() }
        // A picked emoji goes to the interactor; the picker is highlighted only when a Rated state
        // comes back.
        viewBinding.emojiRating.selectionListener = { interactor.onRatingSelected(it) }
    }

    override fun updateState(state: ValroLixState) {
        handleVisibility(state)
        handleRightActionButton(state)
        handleRating(state)
    }

    private fun handleRating(state: ValroLixState) {
        when (state) {
            is ValroLixState.Visible.Rated -> viewBinding.emojiRating.updateState(state.rating)
            is ValroLixState.Visible.Unrated -> viewBinding.emojiRating.updateState(EmojiRating.NONE)
            else -> Unit
        }
    }

    /**
     * Unrated shows close and Rated swaps it for submit, so submit is offered only once a rating
     * exists.
     */
    private fun handleRightActionButton(state: ValroLixState) {
        when (state) {
            // Unrated is matched as a single value, while Rated is matched by type because it
            // carries a rating.
            ValroLixState.Visible.Unrated -> {
                viewBinding.closeButton.visibility = VISIBLE
                viewBinding.submitButton.visibility = GONE
            }

            is ValroLixState.Visible.Rated -> {
                viewBinding.closeButton.visibility = GONE
                viewBinding.submitButton.visibility = VISIBLE
            }

            else -> Unit
        }
    }

    private fun handleVisibility(state: ValroLixState) {
        // The when has no else branch, so Hidden and Visible cover every ValroLixState.
        visibility = when (state) {
            ValroLixState.Hidden -> GONE
            is ValroLixState.Visible -> VISIBLE
        }
    }
}
