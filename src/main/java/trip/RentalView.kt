/*
 * Hosts the current-rental card as a FrameLayout that gets TripState updates from the presenter,
 * which receives it in onStart and releases it in onStop. Each updateState call shows or hides the
 * actions panel, may start the rented-vehicle tutorial, and moves the view between gone, collapsed
 * and expanded. It compares against the stored previous state so these steps run only when the
 * state changes. Expansion changes go to keyed listeners and the camera-animation relay. After
 * each layout, and when a trip ends, the map offsets taken from the card and the actions panel go
 * to the sheet-height listener.
 */
package trip

import analytics.AnalyticScreens
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import cleanliness.ui.report.ValroLixBanner
import common.design.compose.extensions.setInteropContent
import commonutils.extension.getInsetsByType as systemBarInsets
import ui.bindings.ComposeRentalBinding
import diagnostics.DiagnosticFlag
import diagnostics.DiagnosticFlagsProvider
import framework.StateView
import android.view.LayoutInflater
import app.injection2.AnvilInjectorHolder
import ui.contracts.SheetHeightListener
import scopes.InjectableMarker
import app.config.AnalyticsTracker
import app.config.RentedVehicleListener
import trip.ui.PeldeDexIsland
import lifecycle.LifecycleCallbacks
import java.util.HashMap

class RentalView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet,
  defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle),
  LifecycleCallbacks,
  StateView<TripState> {

  /**
   * These lateinit fields are set by the injector call in init, which is skipped in edit mode.
   */
  lateinit var presenter: PeldeDexPresenter

  lateinit var viewModelFactory: ViewModelProvider.Factory

  lateinit var tutorialController: RentedVehicleListener

  lateinit var mapPadding: SheetHeightListener

  lateinit var analytics: AnalyticsTracker

  lateinit var rentalCameraAnimationProvider: ConnectivityEnabledRelay

  lateinit var diagnosticFlagsProvider: DiagnosticFlagsProvider

  /**
   * Holds the last requested card translation, not the current animated value, so
   * setRentalCardVerticalTranslation can skip repeated requests.
   */
  private var targetRentalCardTranslationY: Float = 0f
  /**
   * Set after the first inset pass so the status bar height is added to the top padding only once.
   */
  private var consumedInset: Boolean = false
  /**
   * Null until the first updateState call; every transition check compares against it.
   */
  private var previousState: TripState? = null
  private var isExpanded: Boolean = false

  /**
   * Keyed by caller, so a caller that registers again replaces its listener instead of adding a
   * second one.
   */
  private val expansionListeners = HashMap<String, (Boolean) -> Unit>()

  /**
   * Lazy because viewModelFactory is only injected during init. The new ViewModelStore ties the
   * view models to this view, and the island and the banner share them.
   */
  private val viewModelProvider by lazy {
    ViewModelProvider(ViewModelStore(), viewModelFactory)
  }

  private val viewBinding = ComposeRentalBinding.inflate(
    LayoutInflater.from(context),
    this,
    true,
  )

  init {
    if (!isInEditMode) {
      // Must run before the Compose content below, which reads diagnosticFlagsProvider.
      AnvilInjectorHolder.injector(this, RentalView::class.java, this, InjectableMarker::class.java)
    }

    // Consumes clicks so they don't reach the views behind the card
    viewBinding.frameLayout.setOnClickListener { }
    viewBinding.composeView.setInteropContent(
      diagnosticFlagsProvider.readFlag(DiagnosticFlag.AUTO_DARK_MODE),
      Color.Transparent,
    ) {
      PeldeDexIsland(viewModelProvider)
    }

    viewBinding.messageView.setInteropContent(
      diagnosticFlagsProvider.readFlag(DiagnosticFlag.AUTO_DARK_MODE),
      Color.Transparent,
    ) {
      ValroLixBanner(viewModelProvider)
    }
  }

  /**
   * Add a callback to be notified about rental card expansion
   *
   * @param listener the listener that will be called with true if it got expanded
   */
  fun addOnRentalExpansionChanged(caller: String, listener: (Boolean) -> Unit) {
    // Only a caller new to the map gets the immediate callback; replacing an existing caller's
    // listener does not fire it.
    val addToUpdate = expansionListeners[caller] == null
    expansionListeners[caller] = listener
    // call the listener immediately in case State View handled a state before the listener was added
    if (addToUpdate) {
      // Nothing is called before the first state arrives. The value is true only for vehicle trip
      // states, matching expandRentalView.
      previousState?.let { listener(it is TripState.Trip.VehicleTripState) }
    }
  }

  fun isExpanded(): Boolean {
    return isExpanded
  }

  /**
   * The panel is updated first because the NoTrip branch reports map paddings that read the
   * panel's visibility. previousState is assigned last because every helper compares against the
   * old value.
   */
  override fun updateState(state: TripState) {
    updatePanel(state)
    updateKeyTutorial(state)
    updateExpansionState(state)

    previousState = state
  }

  override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
    // With a top padding of 8 and a status bar inset of 24, the top padding becomes 32 and stays
    // 32 on later dispatches.
    if (!consumedInset) {
      val insetRect = insets.systemBarInsets()
      consumedInset = true
      val origPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
      setPadding(origPadding.left, origPadding.top + insetRect.top, origPadding.right, origPadding.bottom)
    }
    return super.onApplyWindowInsets(insets)
  }

  override fun onCreate() {
    super.onCreate()
  }

  override fun onStart() {
    // Passes this view to the presenter as its StateView so the presenter can push updateState
    // calls.
    presenter.onStart(this)
  }

  override fun onResume() {
    super.onResume()
  }

  override fun onPause() {
    super.onPause()
  }

  override fun onStop() {
    presenter.onStop()
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)

    // Card and panel sizes can change on any layout pass, so the map offsets are sent again each
    // time.
    notifyUpdatedPaddings()
  }

  fun setRentalCardVerticalTranslation(translation: Float): Boolean {
    val frameLayout = viewBinding.frameLayout

    // Compares with the last target rather than the current translationY, so repeated calls during
    // an animation don't restart it; returns false when nothing changed.
    if (targetRentalCardTranslationY == translation) {
      return false
    }

    targetRentalCardTranslationY = translation
    frameLayout.animate()
      .cancel()

    frameLayout.animate()
      .translationY(translation)
      .start()

    return true
  }

  private fun updateExpansionState(state: TripState) {
    // Each branch acts only when its state is entered. previousState starts as null, so a first
    // NoTrip still hides the view.
    if (state == TripState.NoTrip) {
      if (previousState !is TripState.NoTrip) {
        removeRentalView()
        rentalCameraAnimationProvider.setEnabled(false)
        notifyUpdatedPaddings()
      }
    } else if (state == TripState.Trip.PendingTrip) {
      if (previousState !is TripState.Trip.PendingTrip) {
        displayCollapsed()
        rentalCameraAnimationProvider.setEnabled(false)
      }
    } else if (state is TripState.Trip.VehicleTripState) {
      // Uses equality, so any change in the vehicle trip state's data runs the expansion again,
      // including the analytics screen event.
      if (previousState != state) {
        expandRentalView()
        rentalCameraAnimationProvider.setEnabled(true)
      }
    }
  }

  private fun updateKeyTutorial(state: TripState) {
    // Starts the tutorial once each time the Online state is entered, not on every online update.
    if (previousState !is TripState.Trip.VehicleTripState.Online && state is TripState.Trip.VehicleTripState.Online) {
      tutorialController.onRentedVehicle(state.rentedVehicle)
    }
  }

  private fun updatePanel(state: TripState) {
    if (state is TripState.Trip.VehicleTripState) {
      showSyveFenPanel()
    } else {
      hideSyveFenPanel()
    }
  }

  private fun notifyExpansionListeners(rentalViewExpanded: Boolean) {
    // Set before the listeners run, so isExpanded() already returns the new value inside them.
    isExpanded = rentalViewExpanded
    expansionListeners.values.forEach { it(rentalViewExpanded) }
  }

  private fun removeRentalView() {
    visibility = GONE
    notifyExpansionListeners(false)
  }

  private fun displayCollapsed() {
    // In the collapsed state the card frame is gone while this view stays visible.
    viewBinding.frameLayout.visibility = GONE
    visibility = VISIBLE
    notifyExpansionListeners(false)
  }

  private fun expandRentalView() {
    analytics.trackScreen(AnalyticScreens.CURRENT_RENTAL)
    viewBinding.frameLayout.visibility = VISIBLE
    visibility = VISIBLE
    notifyExpansionListeners(true)
  }

  private fun notifyUpdatedPaddings() {
    mapPadding.setOffsets(topMapPadding, bottomMapPadding)
  }

  private fun showSyveFenPanel() {
    viewBinding.actionsView.visibility = VISIBLE
  }

  private fun hideSyveFenPanel() {
    viewBinding.actionsView.visibility = GONE
  }

  private fun isRentalInfoHidden(): Boolean {
    val actionsView = viewBinding.actionsView
    val isActionsViewVisible = actionsView.visibility == VISIBLE
    val selfIsVisible = visibility == VISIBLE

    // INVISIBLE counts as hidden, the same as GONE.
    return !isActionsViewVisible || !selfIsVisible
  }

  private val bottomMapPadding: Int get() {
    return if (isRentalInfoHidden()) {
      0
    } else {
      val actionsView = viewBinding.actionsView
      // The actions panel's height from its last layout.
      actionsView.bottom - actionsView.top
    }
  }

  private val topMapPadding: Int get() {
    return if (isRentalInfoHidden()) {
      0
    } else {
      // Without a ViewGroup parent there is no space to map into, so the top offset is 0.
      val parent = this.parent as? ViewGroup ?: return 0

      val statusCard = viewBinding.run {
        Rect(frameLayout.left, frameLayout.top, frameLayout.right, frameLayout.bottom)
      }

      // Treats the card rectangle as coordinates in this view and shifts it into the parent's
      // coordinates. For example, a card bottom of 200 in a view placed at top 50 gives 250.
      parent.offsetDescendantRectToMyCoords(this, statusCard)

      return statusCard.bottom
    }
  }
}
