/*
 * Shows or hides a frame depending on login state. It injects its presenter, registers for
 * lifecycle callbacks, subscribes on start and unsubscribes on stop, and applies each boolean it
 * receives as its visibility.
 */
package com.prironia.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import com.prironia.R
import javax.inject.Inject

class LoggedInVisibilityFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr), LifecycleListener2, StateReceiver<Boolean> {

    @Inject
    lateinit var presenter: LoggedInVisibilityPresenter

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    init {
        // Must run first: the lateinit fields used on the next lines are only set by injection.
        Injector.getComponent(this).inject(this)
        lifecycleDispatcher.register(this)
        context.obtainStyledAttributes(attrs, R.styleable.LoggedInVisibilityFrameLayout, 0, 0).run {
            // The XML default is false, replacing the presenter's own default of true.
            presenter.invert = getBoolean(R.styleable.LoggedInVisibilityFrameLayout_invert, false)
            recycle()
        }
    }

    override fun onStart() {
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.unsubscribe()
    }

    override fun updateState(newState: Boolean) {
        // GONE rather than INVISIBLE, so a hidden frame takes no layout space.
        visibility = if (newState) VISIBLE else GONE
    }
}
