/*
 * Shows a full-size card prompting the user to unlock the engine while offline and hands the
 * unlock tap to an injected UnlockEnginePresenter. Outside edit mode the constructor injects its
 * dependencies and registers with the LifecycleDispatcher, whose onStart and onStop attach and
 * detach the presenter. While attached, the presenter pushes UnlockEngineState values into
 * updateState, which shows or hides the card and switches the button's loading indicator.
 */
package com.prironia.trip.safety.offline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import com.prironia.R
import com.prironia.di.component.Injector
import com.prironia.presentation.LifecycleDispatcher
import com.prironia.presentation.LifecycleListener
import com.prironia.presentation.StateView
import com.prironia.utils.view.setVisible
import com.prironia.view.ButtonWithLoading
import javax.inject.Inject

class OfflineUnlockEngineCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), LifecycleListener, StateView<UnlockEngineState> {

    @Inject lateinit var lifecycleDispatcher: LifecycleDispatcher
    @Inject lateinit var presenter: UnlockEnginePresenter

    init {
        // The layout editor has no dependency graph, so injection and lifecycle registration are
        // skipped there; the presenter then stays uninitialized, and the button listener must not
        // be invoked in preview.
        if (!isInEditMode) {
            Injector.getComponent(this).inject(this)
            lifecycleDispatcher.register(this)
        }

        // Consumes every tap on the card so it does not fall through to views underneath.
        setOnClickListener(NoOpClickListener)
        LayoutInflater.from(context).inflate(R.layout.card_unlock_engine, this)

        // Hide the collapse button
        findViewById<AppCompatImageButton>(R.id.unlockEngineCardCollapseButton).setVisible(false)

        val title = findViewById<AppCompatTextView>(R.id.unlockEngineCardTitle)
        val description = findViewById<AppCompatTextView>(R.id.unlockEngineCardDescription)
        val button = findViewById<ButtonWithLoading>(R.id.unlockEngineButton)

        title.setText(R.string.offline_safety_first_message_title)
        description.setText(R.string.offline_safety_first_message_description)
        button.isEnabled = true
        // Tapping the button calls the presenter, which reacts later through updateState.
        button.setOnClickListener { presenter.onUnlockClicked() }
    }

    override fun onStart() {
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
    }

    /**
     * Hidden only hides the view and leaves the button's loading flag untouched, so a later
     * Visible state always sets it explicitly.
     */
    override fun updateState(state: UnlockEngineState) {
        when (state) {
            UnlockEngineState.Visible.Idle -> {
                setVisible(true)
                findViewById<ButtonWithLoading>(R.id.unlockEngineButton).setToLoading(false)
            }
            UnlockEngineState.Visible.Loading -> {
                setVisible(true)
                findViewById<ButtonWithLoading>(R.id.unlockEngineButton).setToLoading(true)
            }
            UnlockEngineState.Hidden -> {
                setVisible(false)
            }
        }

        return
    }

    /**
     * Shared stateless listener, so the constructor creates no new instance per card.
     */
    private object NoOpClickListener : OnClickListener {
        override fun onClick(view: View?) { /* no-op. just so we consume any click on this view */
        }
    }
}
