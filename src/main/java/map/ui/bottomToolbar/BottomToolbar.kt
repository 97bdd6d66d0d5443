/*
 * Shows a two-button bottom toolbar over the map and turns presenter states into layout changes.
 * On construction it reads its expanded height, then, outside edit mode, gets its lateinit fields
 * injected, binds its lifecycle callbacks and reports its height to mapPadding after each layout.
 * onStart hands the view to the presenter, which pushes BottomToolbarState values into
 * updateState, and onStop detaches it. Clicks on the first button go to the presenter and
 * analytics, while the second button opens the Prebooking destination through screenFlow.
 */
package map.ui.bottomToolbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import app.focus.FocusChangeInteractor
import app.injection2.AnvilInjectorHolder
import feature.map.ui.R
import framework.StateView
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import map.ui.binding.BottomToolbarBinding
import map.ui.bottomToolbar.BottomToolbarState.DismissedState
import map.ui.bottomToolbar.BottomToolbarState.FocusOnVehicleOrStation
import map.ui.bottomToolbar.BottomToolbarState.HiddenState
import map.ui.bottomToolbar.BottomToolbarState.IdleState
import navigation2.Navigator2
import navigation2.Navigator2.Destination.Prebooking
import scopes.InjectableMarker
import ui.contracts.SheetHeightListener
import android.view.LayoutInflater
import view.setThrottledOnClickListener

public class BottomToolbar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleCallbacks, StateView<BottomToolbarState> {
  private val viewBinding: BottomToolbarBinding = BottomToolbarBinding.inflate(LayoutInflater.from(context),
      this, true)

  private var selectedButton: SelectedButton = SelectedButton.DRIVE_SELECTED
    // Only refreshes the highlighted button; the stored value stays as it was.
    set(value) {
      updateSelection(value)
    }

  /**
   * Expanded height used for DismissedState; it is read from resources before injection, so it is
   * set even in edit mode.
   */
  private val heightPixels: Int

  public lateinit var presenter: BottomToolbarPresenter

  public lateinit var analytics: AnalyticsTracker

  public lateinit var focusChangeInteractor: FocusChangeInteractor

  public lateinit var mapPadding: SheetHeightListener

  public lateinit var screenFlow: Navigator2

  init {
    heightPixels = context.resources.getDimensionPixelSize(R.dimen.bottom_toolbar_height)
    if (!isInEditMode) {
      AnvilInjectorHolder.injector(this, BottomToolbar::class.java, this,
          InjectableMarker::class.java)
      LifecycleBinder.bind(this, this)
      // Runs after every layout pass, so a height change made in updateState, for example 0 in
      // IdleState, reaches mapPadding once the new layout is applied.
      viewTreeObserver.addOnGlobalLayoutListener({ mapPadding.setHeight(height) })
    }

    viewBinding.firstButton.setThrottledOnClickListener {
      if (selectedButton == SelectedButton.DRIVE_SELECTED) {
        presenter.onDriveClicked()
      } else {
        selectedButton = SelectedButton.DRIVE_SELECTED
      }
      analytics.trackEvents(AnalyticsEvent.ProfileOpened)
    }
    viewBinding.secondButton.setThrottledOnClickListener {
      analytics.trackEvents(AnalyticsEvent.SearchCleared)
      selectedButton = SelectedButton.PLAN_SELECTED
      screenFlow.launch(Prebooking())
    }
  }

  private fun updateSelection(selectedButton: SelectedButton) {
    when (selectedButton) {
      SelectedButton.DRIVE_SELECTED -> {
        viewBinding.firstButton.isSelected = true
        viewBinding.secondButton.isSelected = false
      }

      SelectedButton.PLAN_SELECTED -> {
        viewBinding.firstButton.isSelected = false
        viewBinding.secondButton.isSelected = true
      }

      else -> {
      }
    }
  }

  override fun onCreate() {
    super.onCreate()
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
  }

  /**
   * The property initializer does not invoke the custom setter, so no button is highlighted until
   * this call applies the stored value, DRIVE_SELECTED.
   */
  override fun onStart() {
    presenter.onStart(this)
    updateSelection(selectedButton)
  }

  override fun onStop() {
    presenter.onStop()
  }

  override fun updateState(state: BottomToolbarState) {
    // IdleState collapses the toolbar to 0 px and DismissedState restores heightPixels; both
    // reassign layoutParams, which requests a new layout and so triggers the global layout
    // listener.
    when(state) {
      IdleState -> {
        val layoutParams = layoutParams
        layoutParams.height = 0
        setLayoutParams(layoutParams);
      }
      is DismissedState -> {
        val layoutParams = layoutParams
        layoutParams.height = heightPixels
        setLayoutParams(layoutParams)
      }
      is FocusOnVehicleOrStation -> {
        // Focus states leave the height untouched and only forward the focus change.
        focusChangeInteractor.setFocus(state.focusChange)
      }
      HiddenState -> { // do nothing
      }
    }
  }

  private enum class SelectedButton {
    DRIVE_SELECTED,
    PLAN_SELECTED
  }
}
