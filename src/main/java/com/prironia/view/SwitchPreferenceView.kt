package com.prironia.view

import android.util.AttributeSet
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.LinearLayout
import sysalio.velbetia.sdk.databinding.SwitchPreferenceBinding
import sysalio.velbetia.sdk.viewextensions.layoutInflater
import sysalio.velbetia.sdk.viewextensions.setCheckedChangeListener
import com.prironia.R
import android.content.Context

/**
 * A preference row with a title, an optional foot note, a divider and a switch.
 *
 * Clicking anywhere on the row toggles the switch and notifies the listener set with
 * [setOnCheckedChangeListener].
 *
 * To react to changes use [setOnCheckedChangeListener] instead of the standard View's
 * [setOnClickListener], which would replace the row's own toggling click handler.
 */
class SwitchPreferenceView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : LinearLayout(context, attrs), Checkable {

    private val viewBinding = SwitchPreferenceBinding.inflate(context.layoutInflater, this)

    private var switchListener: CompoundButton.OnCheckedChangeListener? = null

    init {
        orientation = VERTICAL

        setBackgroundResource(R.drawable.common_listitem_background_light_gray)

        context.obtainStyledAttributes(attrs, R.styleable.SwitchPreferenceView, 0, 0).let { styleable ->
            val hideDivider = styleable.getBoolean(R.styleable.SwitchPreferenceView_hideDivider, false)

            // The row's own click handler; replacing it with setOnClickListener stops the row from
            // toggling.
            setOnClickListener { onClick() }

            styleable.getString(R.styleable.SwitchPreferenceView_sp_title)?.let { title ->
                viewBinding.title.text = title
            }

            // The foot note is shown only when the attribute is set; otherwise it keeps the
            // layout's visibility.
            styleable.getString(R.styleable.SwitchPreferenceView_sp_foot_note)?.let { footNote ->
                viewBinding.footNote.visibility = VISIBLE
                viewBinding.footNote.text = footNote
            }

            styleable.recycle()

            // Applied after recycle because it only uses the value read beforehand.
            viewBinding.preferenceDivider.visibility = if (hideDivider) GONE else VISIBLE
        }
    }

    private fun onClick() {
        viewBinding.toggleSwitch.setCheckedChangeListener(null)
        toggle()
        viewBinding.toggleSwitch.setCheckedChangeListener(switchListener)
        // Called with the switch's state after toggling, so the listener receives the new value;
        // it is detached during the toggle, so it is notified once for one click.
        switchListener?.onCheckedChanged(viewBinding.toggleSwitch, viewBinding.toggleSwitch.isChecked)
    }

    override fun isChecked() = viewBinding.toggleSwitch.isChecked

    override fun setChecked(checked: Boolean) {
        viewBinding.toggleSwitch.isChecked = checked
    }

    fun setFootNote(footNote: String?) {
        // Null and empty notes both hide the view instead of leaving an empty line.
        if (footNote.isNullOrEmpty()){
            viewBinding.footNote.visibility = GONE
        } else{
            viewBinding.footNote.text = footNote
            viewBinding.footNote.visibility = VISIBLE
        }
    }

    /**
     * Kept here as well, so row clicks can notify the same listener that the switch itself uses.
     */
    fun setOnCheckedChangeListener(l: CompoundButton.OnCheckedChangeListener?) {
        switchListener = l
        viewBinding.toggleSwitch.setCheckedChangeListener(l)
    }

    fun setTitle(title: String?) {
        viewBinding.title.text = title
    }

    override fun toggle() {
        viewBinding.toggleSwitch.toggle()
    }
}
