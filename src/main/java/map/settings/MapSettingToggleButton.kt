/*
 * A reveal-style button that shows one boolean map setting and writes its toggled value through
 * the injected SettingsPresenter. setMapSettingButton binds the icon, texts and selected state,
 * and decides whether the button is locked. When locked, touches and clicks are refused, the click
 * listener is removed and the button is dimmed to 0.4 alpha. Outside edit mode the presenter is
 * injected in init, before any click listener exists.
 */
package map.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import feature.map.settings.R
import scopes.InjectableMarker as ViewScope
import app.injection2.AnvilInjectorHolder.anvilInjector
import settings.ui.SettingsPresenter
import view.CircularRevealButton
import view.setThrottledOnClickListener

class MapSettingToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CircularRevealButton(context, attrs, defStyleAttr) {

    lateinit var settingsPresenter: SettingsPresenter

    /**
     * Set by setMapSettingButton. While it is true, onTouchEvent and performClick return false and
     * pass nothing on.
     */
    private var locked = false

    init {
        // Layout previews run in edit mode and skip injection, so settingsPresenter stays
        // uninitialized there.
        if (!isInEditMode) {
            anvilInjector(this, MapSettingToggleButton::class.java, this, ViewScope::class.java)
        }
        baseViewBinding.secondaryIcon.imageTintList =
            ColorStateList.valueOf(context.getColor(R.color.map_setting_icon_tint))
        baseViewBinding.primaryIcon.imageTintList =
            ColorStateList.valueOf(context.getColor(R.color.map_setting_icon_tint))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (locked) false else super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return if (locked) false else super.performClick()
    }

    fun setMapSettingButton(
        content: MapSettingViewHolder.SettingContent,
        setting: MapSettingViewHolder.SettingsEntry,
        locked: Boolean
    ) {
        this.locked = locked
        with(baseViewBinding) {
            isSelected = setting.enabled
            // Shown when the setting is enabled or the button is locked. For example, disabled and
            // unlocked gives GONE, and disabled and locked gives VISIBLE.
            fakeBg.visibility = if (setting.enabled or locked) View.VISIBLE else View.GONE
            if (!locked) {
                // The listener is registered through setThrottledOnClickListener with
                // BUTTON_THROTTLE_MS. It flips the selected state first, then writes the new value
                // under the setting's preference key.
                setThrottledOnClickListener(BUTTON_THROTTLE_MS) {
                    isSelected = !isSelected
                    settingsPresenter.updateBooleanPreference(
                        key = setting.preference,
                        isSelected
                    )
                }
                alpha = 1f
            } else {
                setOnClickListener(null)
                alpha = 0.4f
            }
            primaryIcon.setImageResource(content.icon)
            secondaryIcon.setImageResource(content.icon)
            caption.setText(content.title)
            note.setText(content.title)
            // A null description clears both title and subtitle, so a button that is bound again
            // does not keep text from an earlier setting.
            if (content.description != null) {
                title.setText(content.description!!)
                subtitle.setText(content.description!!)
            } else {
                title.text = null
                subtitle.text = null
            }
        }
    }

    /**
     * Passes the same minimum height to the background, footer and root, so the inner layers are
     * at least as tall as the button.
     */
    override fun setMinimumHeight(heightPx: Int) {
        super.setMinimumHeight(heightPx)
        baseViewBinding.fakeBg.minimumHeight = heightPx
        baseViewBinding.footer.minimumHeight = heightPx
        baseViewBinding.root.minimumHeight = heightPx
    }

    companion object {
        private const val BUTTON_THROTTLE_MS: Long = 320
    }
}
