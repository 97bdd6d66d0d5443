/*
 * Floating action button whose visibility depends on two flags: whether the presenter allows
 * showing and whether show or hide asked for it. Lifecycle start binds the presenter and stop
 * unbinds it. updateActualVisibility combines the two flags and calls the button's own show or
 * hide only when the combined result changes. While the button is hidden, touches and clicks are
 * refused.
 */
package map.settings

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.floatingactionbutton.FloatingActionButton
import feature.map.settings.R
import app.injection2.AnvilInjectorHolder
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import scopes.InjectableMarker as ViewScope

class MapSettingsFab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FloatingActionButton(context, attrs, defStyleAttr), MapSettingsFabView, LifecycleCallbacks {

    lateinit var presenter: MapSettingsFabPresenter
    private var mayBeShown: Boolean = true
    private var shouldBeVisible: Boolean = true
    /**
     * Tracks the last result passed to super.show or super.hide, so a repeated call with the same
     * result does not call them again.
     */
    private var actuallyVisible = true

    init {
        if (!isInEditMode) {
            // Injection and lifecycle binding are skipped in layout previews, where presenter
            // stays unset.
            AnvilInjectorHolder.anvilInjector.invoke(this, MapSettingsFab::class.java, this, ViewScope::class.java)
            LifecycleBinder.bind(this, this)
        }
        setImageResource(R.drawable.ic_map_settings)
    }

    override fun hide() {
        shouldBeVisible = false
        updateActualVisibility()
    }

    override fun setAllowShowing(allowShowing: Boolean) {
        mayBeShown = allowShowing
        updateActualVisibility()
    }

    override fun show() {
        shouldBeVisible = true
        updateActualVisibility()
    }

    override fun onStart() {
        presenter.bind(this)
    }

    override fun onStop() {
        presenter.unbind()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Checks the tracked flag, not the view's visibility, so taps are refused as soon as
        // hiding is decided.
        return if (actuallyVisible) super.onTouchEvent(ev) else false
    }

    override fun performClick(): Boolean {
        return if (actuallyVisible) super.performClick() else false
    }

    private fun updateActualVisibility() {
        // Example: after setAllowShowing(false) and then show(), false && true gives false, so the
        // button stays hidden until the presenter allows showing again.
        val needToBeVisible = mayBeShown && shouldBeVisible
        if (actuallyVisible != needToBeVisible) {
            actuallyVisible = needToBeVisible

            if (needToBeVisible) {
                super.show()
            } else {
                super.hide()
            }
        }
    }
}
