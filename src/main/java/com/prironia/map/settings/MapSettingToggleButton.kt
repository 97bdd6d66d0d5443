/*
 * A toggle button for one map setting: after setMapSettingButton binds a setting, each accepted
 * click flips the selected state and sends the new value to settingsPresenter. The locked flag
 * stored by that call makes onTouchEvent and performClick return false, so a locked button ignores
 * touch and click input. Dependencies are injected in init, except in edit mode, where the
 * lateinit fields stay unset.
 */
package com.prironia.map.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.mapsettings.MapSetting
import sysalio.velbetia.sdk.preferences.PreferencesWrapper
import sysalio.velbetia.sdk.settings.SettingsPresenter
import sysalio.velbetia.sdk.viewutils.setThrottledClickListener
import com.prironia.view.CircularRevealButton

class MapSettingToggleButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CircularRevealButton(context, attrs, defStyleAttr) {

    /**
     * Set by the injector in init. Reading it before that, or in edit mode, throws.
     */
    lateinit var preferencesWrapper: PreferencesWrapper

    lateinit var settingsPresenter: SettingsPresenter

    init {
        // Edit mode (layout preview) skips injection. Nothing there reads the presenter, because
        // it is used only inside the click listener.
        if (!isInEditMode) {
            Injector.instance.component(this).inject(this)
        }

        baseViewBinding.tempSquareIcon.imageTintList = ColorStateList.valueOf(context.getColor(android.R.color.white))
    }

    // Background drawables shown behind the button in the locked and unlocked states
    private val lockedFakeBg by lazy { ContextCompat.getDrawable(context, 2131230847) }

    private val unlockedFakeBg by lazy { ContextCompat.getDrawable(context, 2131230845) }

    /**
     * Starts false, so the button accepts input until setMapSettingButton says otherwise.
     */
    private var locked = false

    /**
     * Returning false while locked drops the whole gesture, so no press state or click follows.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = if (locked) false else super.onTouchEvent(event)

    override fun performClick(): Boolean = if (locked) false else super.performClick()

    fun setMapSettingButton(content: MapSetting.Content, setting: MapSetting.Setting, locked: Boolean) {
        this.locked = locked
        val binding = baseViewBinding

        isSelected = setting.isEnabled()
        // The background shows when the setting is enabled or locked. A disabled, unlocked setting
        // has it hidden.
        binding.fakeBg.isVisible = setting.isEnabled() || locked
        binding.fakeBg.background = if (locked) lockedFakeBg else unlockedFakeBg

        if (!locked) {
            setThrottledClickListener(BUTTON_THROTTLE_MS) {
                // The state is flipped before the presenter call, so the presenter gets the new
                // value: selected false becomes true.
                isSelected = !isSelected
                settingsPresenter.setSettingEnabled(setting.type(), isSelected)
            }
        } else {
            // Removes any listener left from an earlier unlocked binding.
            setOnClickListener(null)
        }

        baseViewBinding.tempRoundIcon.setImageResource(content.iconRes())
        baseViewBinding.tempSquareIcon.setImageResource(content.iconRes())
        baseViewBinding.tempSubtitle.setText(content.title())
        baseViewBinding.subtitle.setText(content.title())
        content.descriptionRes()?.let {
            baseViewBinding.tempDescription.setText(it)
            baseViewBinding.description.setText(it)
        } ?: run {
            baseViewBinding.tempDescription.text = null
            baseViewBinding.description.text = null
        }
    }

    /**
     * Passes the height down to the inner views so the background layers match the button's
     * height.
     */
    override fun setMinimumHeight(minHeight: Int) {
        super.setMinimumHeight(minHeight)

        val binding = baseViewBinding
        binding.fakeBg.minimumHeight = minHeight
        binding.noTint.minimumHeight = minHeight
        binding.root.minimumHeight = minHeight
    }

    companion object {
        private const val BUTTON_THROTTLE_MS = 320L
    }
}
