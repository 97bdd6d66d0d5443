/*
 * Shows the floating map-tools button and its tutorial hint, as the navigation overlay presenter
 * directs. After injection the view registers with the lifecycle observer, so onStart attaches it
 * to the presenter and onStop detaches it. Between those two calls, updateState shows or hides the
 * button and toggles the finger and tutorial views together. A tap on the button logs an action,
 * opens the overlay screen with a scene transition and then notifies the presenter. A tap on the
 * tutorial only notifies the presenter.
 */
package com.prironia.map.ui.navigation

import android.app.ActivityOptions
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.LifecycleViewObserver
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.navigationoverlay.NavigationOverlayPresenter
import sysalio.velbetia.sdk.navigationoverlay.NavigationOverlayState
import sysalio.velbetia.sdk.databinding.NavigationOverlayButtonBinding
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.layout.layoutInflater
import sysalio.velbetia.sdk.clicks.setClickListener
import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.map.panel.navigation.ui.NavigationOverlayActivity
import com.prironia.utils.extension.getActivity
import javax.inject.Inject

class NavigationOverlayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleListener2, StateReceiver<NavigationOverlayState> {

    @Inject
    lateinit var presenter: NavigationOverlayPresenter

    @Inject
    lateinit var lifecycleViewObserver: LifecycleViewObserver

    @Inject
    lateinit var analytics: Analytics

    private val viewBinding = NavigationOverlayButtonBinding.inflate(context.layoutInflater, this, true)

    init {
        // This is skipped in the layout editor, which leaves the presenter, observer and analytics
        // fields unset there.
        if (!isInEditMode) {
            Injector.forView(this).inject(this)
            lifecycleViewObserver.register(this)
        }
    }

    init {
        viewBinding.biscuitButton.setClickListener {
            analytics.trackAction("map_tools_menu_opened")
            openNavigationOverlayActivity()
            presenter.onButtonClicked()
        }
        // A tutorial tap reports a click without opening the overlay screen.
        viewBinding.tutorialView.setClickListener {
            presenter.onButtonClicked()
        }

        // Turning off clipping lets child views draw past this view's bounds and padding.
        clipChildren = false
        clipToPadding = false
        elevation = resources.getDimension(R.dimen.fab_elevation)
    }

    /**
     * The finger and tutorial views always change visibility together.
     */
    private fun hideTutorial() {
        viewBinding.fingerView.visibility = View.GONE
        viewBinding.tutorialView.visibility = View.GONE
    }

    private fun openNavigationOverlayActivity() {
        // The options bundle requests a scene transition from the activity that the context
        // resolves to.
        context.startActivity(NavigationOverlayActivity.createIntent(context), ActivityOptions.makeSceneTransitionAnimation(context.getActivity()).toBundle())
    }

    private fun showTutorial() {
        viewBinding.fingerView.visibility = View.VISIBLE
        viewBinding.tutorialView.visibility = View.VISIBLE
    }

    override fun onStart() {
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
    }

    override fun updateState(state: NavigationOverlayState) {
        when (state) {
            NavigationOverlayState.Hidden -> {
                viewBinding.biscuitButton.hide()
                hideTutorial()
            }
            is NavigationOverlayState.Visible -> {
                viewBinding.biscuitButton.show()
                // Tutorial visibility is reapplied on every Visible state, so the presenter's flag
                // alone decides it.
                if (state.tutorialVisible) showTutorial() else hideTutorial()
            }
        }
    }
}
