/*
 * A prebooking entry button that shows or hides itself on the presenter's command. It registers
 * with the lifecycle dispatcher, which attaches the presenter on start and detaches it on stop.
 * While attached, the presenter sends Boolean state to updateState. A click records an analytics
 * event and opens the prebooking web view with MENU_ITEM as its parent source.
 */
package com.prironia.map.ltcs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import sysalio.velbetia.sdk.context.layoutInflater
import sysalio.velbetia.sdk.databinding.LayoutPrebookingButtonBinding
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener
import sysalio.velbetia.sdk.lifecycle.StateView
import sysalio.velbetia.sdk.ltcs.LtcsButtonVisibilityPresenter
import sysalio.velbetia.sdk.ui.clickWithDebounce
import com.prironia.analytics.Analytics
import com.prironia.prebooking.ui.PrebookingWebViewActivity
import javax.inject.Inject

class PrebookingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleListener, StateView<Boolean> {

    /**
     * This property is declared above init, so it is already inflated when init wires the click
     * handler.
     */
    private val viewBinding = LayoutPrebookingButtonBinding.inflate(context.layoutInflater, this, true)

    @Inject
    internal lateinit var presenter: LtcsButtonVisibilityPresenter

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    init {
        // Injection must come first, because lifecycleDispatcher, analytics and presenter are
        // lateinit, and reading one earlier would throw.
        Injector.componentOf(this).inject(this)
        lifecycleDispatcher.addListener(this)

        viewBinding.prebookingButton.clickWithDebounce {
            analytics.trackEvent("prebooking_entry_point_android")
            val intent = PrebookingWebViewActivity.invoke(context, PrebookingWebViewActivity.Companion.ActivityParentSource.MENU_ITEM)
            context.startActivity(intent)
        }
    }

    override fun onStart() {
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
    }

    override fun updateState(isVisible: Boolean) {
        visibility = if (isVisible) {
            View.VISIBLE
        } else {
            // GONE also frees the button's space in the layout, unlike INVISIBLE.
            View.GONE
        }
    }
}
