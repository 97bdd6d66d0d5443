/*
 * Shows a floating button for full-screen messages and opens the full message screen when the
 * presenter asks for it. When built, the view injects its dependencies, logs its own hash and the
 * observer's identity hash, and registers with lifecycleViewObserver. onResume then hands the view
 * to fullScreenMessagePresenter and onPause detaches it. States arrive through updateState: Hidden
 * hides the button, ShowButton shows it with an icon chosen by the message's outage flag, and
 * ShowFullScreen does the same and also starts OutageMessageActivity or MarketingMessageActivity.
 * Taps are passed to the presenter, which picks the next state.
 */
package com.prironia.map.messaging.fullscreen

import android.app.ActivityOptions
import android.content.Context
import android.os.Build
import android.util.AttributeSet

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import sysalio.velbetia.sdk.clicks.setOnDebouncedClickListener
import sysalio.velbetia.sdk.di.Injector
import sysalio.velbetia.sdk.extensions.findActivity
import sysalio.velbetia.sdk.lifecycle.LifecycleListener
import sysalio.velbetia.sdk.lifecycle.LifecycleViewObserver
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.messagepresenter.FullScreenMessagePresenter
import sysalio.velbetia.sdk.messagestate.FullScreenMessageState

import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.model.FullScreenMessage
import com.google.android.material.floatingactionbutton.FloatingActionButton

import javax.inject.Inject

class FullScreenMessageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FloatingActionButton(context, attrs, defStyleAttr), LifecycleListener, StateReceiver<FullScreenMessageState> {

    @Inject
    lateinit var fullScreenMessagePresenter: FullScreenMessagePresenter

    @Inject
    lateinit var lifecycleViewObserver: LifecycleViewObserver

    @Inject
    lateinit var analytics: Analytics

    init {
        // In the layout editor injection is skipped, so the lateinit fields stay unset. Only the
        // background colour and the click listener are applied there, and the listener reads
        // analytics only when tapped.
        if (!isInEditMode) {
            Injector.componentOf(this).inject(this)

            // Both values are logged as hex hashes, so a button instance and the observer it
            // registered with can be matched to each other in the logs.
            analytics.trackActionWithPairList(
                "fullscreen_button_created",
                listOf(
                    Pair(
                        "fullscreen_button_instance",
                        Integer.toHexString(this.hashCode())
                    ),
                    Pair(
                        "dispatcher_instance",
                        Integer.toHexString(System.identityHashCode(lifecycleViewObserver))
                    )
                )
            )

            setElevation(resources.getDimension(R.dimen.default_screen_padding))
            lifecycleViewObserver.register(this)
        }
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))

        setOnDebouncedClickListener {
            analytics.trackAction("outage_message_map_button_clicked")
            fullScreenMessagePresenter.onButtonClick()
        }
    }

    override fun onStart() {}

    override fun onStop() {}

    /**
     * Attaching here and detaching in onPause means the presenter holds this view only between
     * resume and pause.
     */
    override fun onResume() {
        fullScreenMessagePresenter.attachView(this)
    }

    override fun onPause() {
        fullScreenMessagePresenter.detachView()
    }

    override fun updateState(state: FullScreenMessageState) {
        when (state) {
            is FullScreenMessageState.Hidden -> hideOutage()
            is FullScreenMessageState.ShowFullScreen -> showFullScreenMessage(state.message)
            is FullScreenMessageState.ShowButton -> showButton(state.message)
        }
    }

    private fun hideOutage() {
        isVisible = false
    }

    private fun showButton(message: FullScreenMessage) {
        isVisible = true
        // A message with outage = true gets the error icon; any other message gets the reserve
        // icon.
        val drawable = if (message.outage) {
            R.drawable.ic_system_error
        } else {
            R.drawable.ic_reserve
        }

        setImageDrawable(ContextCompat.getDrawable(context, drawable))
    }

    private fun showFullScreenMessage(message: FullScreenMessage) {
        // The button is shown first, with its icon, so it is already visible behind the launched
        // screen and when the user comes back.
        showButton(message)

        val activity = findActivity()
        val options = ActivityOptions.makeSceneTransitionAnimation(activity)
            .toBundle()
        // Uses the same outage flag as the icon: true opens the outage screen, false the marketing
        // screen. Either screen gets the whole message as an extra.
        val intent = if (message.outage) {
            OutageMessageActivity.createIntent(context, message)
        } else {
            MarketingMessageActivity.createIntent(context, message)
        }

        // The scene transition options are only passed above Android M
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // Build.VERSION_CODES.M is API 23, so the options are passed from API 24 on. The
            // bundle is built on every version, but older ones start the activity without it.
            context.startActivity(intent, options)
        } else {
            context.startActivity(intent)
        }
    }
}
