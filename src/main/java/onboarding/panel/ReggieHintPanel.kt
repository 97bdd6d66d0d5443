/*
 * Scrolling panel that shows the onboarding hint and reacts to ReggieState: Dismissed hides the
 * panel and Shown collapses it. Building the panel inflates the layout, injects dependencies,
 * binds lifecycle callbacks and registers size lambdas. onStart attaches the view to the presenter
 * and onStop detaches it.
 */
package onboarding.panel

import android.content.Context
import android.util.AttributeSet
import databinding.ReggieHintPanelBinding
import framework.StateView
import android.view.LayoutInflater
import app.injection2.AnvilInjectorHolder
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import app.info.display.LocaleHelper
import map_panel_states.data.PanelType
import scopes.InjectableMarker
import panel.state.PanelStateController
import onboarding.reggie.ReggieState
import app.config.AnalyticsTracker
import view.ScrollingPanelLayout

class ReggieHintPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScrollingPanelLayout(context, attrs, defStyleAttr), LifecycleCallbacks, StateView<ReggieState> {
  private val viewBinding: ReggieHintPanelBinding

  lateinit var presenter: PanelPresenter

  lateinit var panelsStateRepository: PanelStateController

  lateinit var localeProvider: LocaleHelper

  lateinit var analytics: AnalyticsTracker

  override fun onCreate() {
    super<LifecycleCallbacks>.onCreate()
  }

  override fun onResume() {
    super<LifecycleCallbacks>.onResume()
  }

  override fun onPause() {
    super<LifecycleCallbacks>.onPause()
  }

  override fun onDestroy() {
    super<LifecycleCallbacks>.onDestroy()
  }

  override fun onStart() {
    presenter.onStart(this)
  }

  override fun onStop() {
    presenter.onStop()
  }

  override fun updateState(state: ReggieState) {
    // Any other state leaves the panel as it is.
    when (state) {
      ReggieState.Dismissed -> hide()
      is ReggieState.Shown -> collapse()
      else -> {}
    }
  }

  init {
    // The binding attaches to this view. Inflation runs outside the edit-mode check, so the layout
    // also renders in the layout editor.
    viewBinding = ReggieHintPanelBinding.inflate(LayoutInflater.from(context), this, true)
    // Injection and panel registration only happen at runtime, not in the layout editor.
    if (!isInEditMode) {
      // This must run first, because registerPanel below reads the lateinit panelsStateRepository
      // and onStart reads the lateinit presenter.
      AnvilInjectorHolder.injector(this, ReggieHintPanel::class.java, this, InjectableMarker::class.java)
      LifecycleBinder.bind(this, this)
      // The height lambdas are evaluated on demand, so the registry reads the current sizes rather
      // than values captured here.
      panelsStateRepository.registerPanel(PanelType.REGISTRATION_ONBOARDING, { getHeight() }, { peekHeight })
    }
  }
}
