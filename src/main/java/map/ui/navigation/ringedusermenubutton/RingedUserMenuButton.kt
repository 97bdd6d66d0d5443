/*
 * Shows the user menu image with a gradient ring coloured by loyalty tier. Once injected, the view
 * forwards its start and stop to the presenter, which supplies states to updateState. Each state
 * becomes either a gradient or no background, applied between a fade-out and a fade-in of the
 * image.
 */
package map.ui.navigation.ringedusermenubutton

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation.BR_TL
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import map.ui.binding.ShapedImageBinding
import app.config.AnalyticsTracker
import scopes.InjectableMarker as ViewScope
import feature.map.ui.R
import framework.StateView
import app.injection2.AnvilInjectorHolder
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import map.ui.navigation.ringedusermenubutton.RingedUserMenuButtonState.Hidden
import map.ui.navigation.ringedusermenubutton.RingedUserMenuButtonState.Success
import android.view.LayoutInflater

class RingedUserMenuButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleCallbacks, StateView<RingedUserMenuButtonState> {

  /**
   * Declared before the init block, so the layout is inflated and attached to this frame before
   * injection runs.
   */
  private val viewBinding: ShapedImageBinding = ShapedImageBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    // The layout editor preview skips injection and lifecycle binding, so presenter and analytics
    // stay unset there.
    if (!isInEditMode) {
      AnvilInjectorHolder.injector(this, RingedUserMenuButton::class.java, this, ViewScope::class.java)
      LifecycleBinder.bind(this, this)
    }

    elevation = resources.getDimension(R.dimen.user_menu_button_elevation)
  }

  lateinit var presenter: RingedUserMenuButtonPresenter
  lateinit var analytics: AnalyticsTracker

  override fun onCreate(): Unit = super.onCreate()
  override fun onDestroy(): Unit = super.onDestroy()
  override fun onPause(): Unit = super.onPause()
  override fun onResume(): Unit = super.onResume()
  /**
   * Only start and stop reach the presenter; the other callbacks fall through to the
   * LifecycleCallbacks defaults.
   */
  override fun onStart(): Unit = presenter.onStart(this)
  override fun onStop(): Unit = presenter.onStop()

  override fun updateState(state: RingedUserMenuButtonState) {
    // Success builds a two-colour gradient running from bottom-right to top-left from the tier's
    // resource IDs; Hidden yields null, which clears the background.
    val drawable: GradientDrawable? = when (state) {
      is Success -> GradientDrawable(
        /* orientation = */ BR_TL,
        /* colors = */ intArrayOf(
          ContextCompat.getColor(context, state.colours.gradientStartColour),
          ContextCompat.getColor(context, state.colours.gradientEndColour)
        )
      )

      Hidden -> null
    }

    // Fade out, swap the background, then fade back in.
    animateFade(viewBinding.image, VISIBILITY_ALPHA_HIDDEN) {
      // Runs as the fade-out's end action, so the background changes while the image is fully
      // transparent.
      viewBinding.image.setBackground(drawable)
      animateFade(viewBinding.image, VISIBILITY_ALPHA_VISIBLE)
    }
  }

  /**
   * Animates alpha linearly over FADE_ANIM_DURATION milliseconds and runs onAnimationEnd, if
   * given, when the animation ends.
   */
  private fun animateFade(view: View, alpha: Float, onAnimationEnd: (() -> Unit)? = null) {
    val viewPropertyAnimator = view.animate()
    viewPropertyAnimator.interpolator = LinearInterpolator()
    viewPropertyAnimator.duration = FADE_ANIM_DURATION
    viewPropertyAnimator.alpha(alpha)
    viewPropertyAnimator.withEndAction { onAnimationEnd?.invoke() }
    viewPropertyAnimator.start()
  }

  companion object {
    private const val FADE_ANIM_DURATION = 250L

    private const val VISIBILITY_ALPHA_HIDDEN = 0f
    private const val VISIBILITY_ALPHA_VISIBLE = 1f
  }

}
