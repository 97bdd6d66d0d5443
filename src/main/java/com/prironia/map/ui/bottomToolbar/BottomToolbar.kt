/*
 * Drives a two-tab (Drive and Plan) bottom bar for a toolbar presenter that talks to it through
 * ToolbarState. After injection the view registers with the lifecycle dispatcher. onStart then
 * attaches it to the presenter and onStop detaches it. While it is attached, the presenter pushes
 * states into updateState. Tab clicks change the highlight and log an analytics action, and a Plan
 * click also opens the prebooking web view.
 */
package com.prironia.map.ui.bottomToolbar

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.bottomtoolbar.ToolbarPresenter
import sysalio.velbetia.sdk.bottomtoolbar.ToolbarState
import sysalio.velbetia.sdk.databinding.BottomToolbarBinding
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.layout.layoutInflater
import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.clicks.setClickListener
import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.prebooking.ui.PrebookingWebViewActivity
import com.prironia.prebooking.ui.PrebookingWebViewActivity.Companion.ActivityParentSource
import javax.inject.Inject

class BottomToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleListener2, StateReceiver<ToolbarState> {

    @Inject
    lateinit var presenter: ToolbarPresenter

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    @Inject
    lateinit var activity: Activity

    @Inject
    lateinit var focusChangeInteractor: FocusChangeInteractor

    @Inject
    lateinit var analytics: Analytics

    /**
     * This runs before the init blocks below and attaches the inflated children to this view, so
     * the click wiring can reach them.
     */
    private val viewBinding = BottomToolbarBinding.inflate(context.layoutInflater, this, true)
    private var selectedButton = SelectedButton.DRIVE_SELECTED

    /**
     * The height is read once at construction, and the Visible state restores it.
     */
    private val heightPixels: Int = context.resources.getDimensionPixelSize(
        R.dimen.bottom_toolbar_height)

    init {
        // Injection is skipped in the layout editor, so there the lateinit fields stay unset and
        // no lifecycle callbacks arrive.
        if (!isInEditMode) {
            Injector.forView(this).inject(this)
            lifecycleDispatcher.register(this)
        }
    }

    init {
        // Tapping Drive while it is the stored tab asks the presenter to handle a reselect.
        // Otherwise the tap highlights Drive. The action is logged in both cases.
        viewBinding.mapViewItem.setClickListener {
            when (selectedButton) {
                SelectedButton.DRIVE_SELECTED -> presenter.onDriveTabReselected()
                else -> setSelectedButton(SelectedButton.DRIVE_SELECTED)
            }
            analytics.trackAction("drive_tab_click")
        }
        viewBinding.prebookingItem.setClickListener {
            analytics.trackAction("plan_tab_click")
            setSelectedButton(SelectedButton.PLAN_SELECTED)
            // Plan is highlighted before the prebooking screen starts, with MENU_ITEM passed as
            // the parent source.
            context.startActivity(PrebookingWebViewActivity.createIntent(context, ActivityParentSource.MENU_ITEM))
        }

    }

    // Only the visual selection changes; the stored tab is left as it is.
    private fun setSelectedButton(button: SelectedButton) {
        updateSelection(button)
    }

    override fun onStart() {
        presenter.attach(this)
        // Reapplies the stored tab's highlight on each start. This replaces any highlight that a
        // click left in place while the host was away.
        updateSelection(selectedButton)
    }

    override fun onStop() {
        presenter.detach()
    }

    /**
     * Hidden collapses the bar to zero height instead of changing its visibility. Reassigning
     * layoutParams makes the new height take effect.
     */
    override fun updateState(state: ToolbarState) {
        when (state) {
            ToolbarState.Hidden -> layoutParams.let {
                    it.height = 0
                    layoutParams = it
            }
            is ToolbarState.Visible -> layoutParams.let {
                    it.height = heightPixels
                    layoutParams = it
            }
            is ToolbarState.FocusChange -> focusChangeInteractor.handleFocusChange(state.value)
            ToolbarState.Other -> {
            }
        }
    }

    /**
     * Both items are set on every call, so exactly one is marked selected.
     */
    private fun updateSelection(button: SelectedButton) {
        viewBinding.apply {
            when (button) {
                SelectedButton.DRIVE_SELECTED -> {
                    mapViewItem.isSelected = true
                    prebookingItem.isSelected = false
                }
                SelectedButton.PLAN_SELECTED -> {
                    prebookingItem.isSelected = true
                    mapViewItem.isSelected = false
                }
            }
        }
    }

    private enum class SelectedButton {
        DRIVE_SELECTED,
        PLAN_SELECTED
    }
}
