/*
 * A Compose host view that fills its own dependencies during construction and renders a lambda
 * supplied later through setContent. The init block runs the global Anvil injector, which must
 * populate viewModelFactory and diagnosticFlagsProvider before Content runs or the lazy view model
 * provider is first read. No composition is created until content has been set: at once if the
 * view is already attached, otherwise when it attaches.
 */
package android_base.compose

import android.content.Context
import android.util.AttributeSet
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import commonutils.extension.findActivity
import diagnostics.DiagnosticFlag
import diagnostics.DiagnosticFlagsProvider
import app.injection2.AnvilInjectorHolder
import scopes.InjectableMarker

public class InjectedComposeView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

  lateinit var diagnosticFlagsProvider: DiagnosticFlagsProvider

  /**
   * Stays false until setContent runs, so attaching the view before that does not compose an empty
   * tree.
   */
  private var shouldCreateComposition = false

  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Held in Compose state, so replacing the lambda recomposes Content in place rather than needing
   * a new composition.
   */
  private val content: MutableState<(@Composable (
    viewModelProvider: ViewModelProvider,
    window: Window,
    autoDarkModeBackground: Boolean
  ) -> Unit)?> = mutableStateOf(null)

  /**
   * Uses a ViewModelStore owned by this view, so view models are scoped to the view, not the
   * activity. It is lazy so viewModelFactory is read only after injection.
   */
  private val viewModelProvider by lazy {
    ViewModelProvider(
      store = ViewModelStore(),
      factory = viewModelFactory
    )
  }

  init {
    AnvilInjectorHolder.anvilInjector
      .invoke(
        this,
        InjectedComposeView::class.java,
        this,
        InjectableMarker::class.java
      )
  }

  @Composable
  override fun Content() {
    // Renders nothing while no content has been set.
    content.value?.invoke(
      viewModelProvider,
      context.findActivity().window,
      // the flag is still read, but the background always stays off
      diagnosticFlagsProvider.readFlag(DiagnosticFlag.AUTO_DARK_MODE) && false,
    )
  }

  override fun getAccessibilityClassName(): CharSequence {
    return InjectedComposeView::class.java.name
  }

  override val shouldCreateCompositionOnAttachedToWindow
    get() = shouldCreateComposition

  fun setContent(
    content: @Composable (
      viewModelProvider: ViewModelProvider,
      window: Window,
      autoDarkModeBackground: Boolean
    ) -> Unit
  ) {
    shouldCreateComposition = true
    this.content.value = content
    // When not attached, composition is deferred to attach through
    // shouldCreateCompositionOnAttachedToWindow.
    if (isAttachedToWindow) {
      createComposition()
    }
  }
}
