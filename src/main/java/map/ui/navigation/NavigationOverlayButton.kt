/*
 * A floating map button that shows NavigationState values the presenter pushes through
 * updateState, showing or hiding the FAB and its tutorial views. The init block injects
 * dependencies and binds the view to lifecycle callbacks, so onStart registers it with the
 * presenter and onStop calls presenter.onStop. A FAB tap tracks an analytics event, launches
 * settings from the hosting activity and resets the tutorial through the presenter. A tap on
 * extraActions only resets the tutorial.
 */
package map.ui.navigation

import android.view.LayoutInflater
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.injection2.AnvilInjectorHolder
import app.overlay2.NavigationOverlayContainer as OverlayContainer
import commonutils.extension.findActivity
import app.config.AnalyticsTracker
import feature.map.ui.R
import framework.StateView
import map.ui.binding.FabLayoutBinding
import scopes.InjectableMarker
import view.setThrottledOnClickListener
import javax.inject.Inject

class NavigationOverlayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    LifecycleCallbacks,
    StateView<NavigationState> {

    @Inject
    lateinit var presenter: NavigationPresenter

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Inflated with attachToParent set to true, so the layout is already this FrameLayout's child
     * when the init block below runs.
     */
    private val viewBinding = FabLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // In the layout editor, injection and lifecycle binding are skipped, so the lateinit
        // properties stay unset there and the click handlers must not run.
        if (!isInEditMode) {
            AnvilInjectorHolder.anvilInjector(
                this,
                NavigationOverlayButton::class.java,
                this,
                InjectableMarker::class.java
            )
            LifecycleBinder.bind(this, this)
        }

        // Tracks the click, opens the overlay from the hosting activity and notifies the presenter
        viewBinding.fab.setThrottledOnClickListener {
            analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.MileageEdited)
            OverlayContainer.SettingsLauncher.launchSettings(context.findActivity())
            presenter.onClick()
        }

        viewBinding.extraActions.setThrottledOnClickListener {
            presenter.onClick()
        }

        // Turning off clipping lets children draw beyond this layout's bounds and padding.
        clipChildren = false
        clipToPadding = false
        elevation = resources.getDimension(R.dimen.map_button_elevation)
    }

    private fun hideTutorial() {
        viewBinding.fabIcon.visibility = View.GONE
        viewBinding.extraActions.visibility = View.GONE
    }

    private fun showTutorial() {
        viewBinding.fabIcon.visibility = View.VISIBLE
        viewBinding.extraActions.visibility = View.VISIBLE
    }

    override fun onCreate() {
        super<LifecycleCallbacks>.onCreate()
    }

    override fun onDestroy() {
        super<LifecycleCallbacks>.onDestroy()
    }

    override fun onPause() {
        super<LifecycleCallbacks>.onPause()
    }

    override fun onResume() {
        super<LifecycleCallbacks>.onResume()
    }

    /**
     * Passes this view as the StateView that will receive updateState calls until onStop.
     */
    override fun onStart() {
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
    }

    /**
     * For example, ShowButton(isTutorialVisible = false) shows the FAB but hides fabIcon and
     * extraActions, while HideButton hides all three.
     */
    override fun updateState(state: NavigationState) {
        when (state) {
            NavigationState.HideButton -> {
                viewBinding.fab.hide()
                hideTutorial()
            }

            is NavigationState.ShowButton -> {
                viewBinding.fab.show()
                if (state.isTutorialVisible) {
                    showTutorial()
                } else {
                    hideTutorial()
                }
            }
        }
    }
}
