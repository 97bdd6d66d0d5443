/*
 * Preference row made of a title, an optional foot note, a divider and a switch, where a click
 * anywhere on the row flips the switch. The row implements Checkable by delegating to the switch.
 * It keeps the registered listener so it can call it exactly once for each row click.
 */
package view

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.ui.binding2.SwitchRowBinding
import core.base.R
import android.view.LayoutInflater

class SwitchPreferenceView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs),
    Checkable {

    private val viewBinding: SwitchRowBinding
    private var switchListener: CompoundButton.OnCheckedChangeListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        viewBinding = SwitchRowBinding.inflate(inflater, this)
        orientation = VERTICAL
        setBackgroundResource(R.drawable.preference_item_background)
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwitchPreferenceView, 0, 0)
        // The divider shows unless hideDivider is true, and the foot note label is made visible
        // only when its attribute is present.
        val hideDivider = a.getBoolean(R.styleable.SwitchPreferenceView_hideDivider, false)
        setOnClickListener { onClick() }
        a.getString(R.styleable.SwitchPreferenceView_title)?.let {
            viewBinding.value.text = it
        }
        a.getString(R.styleable.SwitchPreferenceView_footNote)?.let { text ->
            viewBinding.label.isVisible = true
            viewBinding.label.text = text
        }
        a.recycle()
        viewBinding.divider.isVisible = !hideDivider
    }

    /**
     * Detaches the listener before toggling so the switch does not call it, then reattaches it and
     * calls it once with the new state. Calls to setChecked or toggle from code go straight to the
     * switch and reach the listener through it.
     */
    private fun onClick() {
        viewBinding.toggle.setOnCheckedChangeListener(null)
        toggle()
        viewBinding.toggle.setOnCheckedChangeListener(switchListener)
        // The listener is detached during the toggle and called here instead, so it is notified
        // once for one click.
        switchListener?.onCheckedChanged(viewBinding.toggle, viewBinding.toggle.isChecked)
    }

    override fun isChecked() = viewBinding.toggle.isChecked

    override fun setChecked(checked: Boolean) {
        viewBinding.toggle.isChecked = checked
    }

    /**
     * Null or empty text hides the label instead of leaving a blank line.
     */
    fun setFootNote(footNoteText: String?) {
        viewBinding.let {
            if (footNoteText.isNullOrEmpty()) {
                it.label.isVisible = false
            } else {
                it.label.text = footNoteText
                it.label.isVisible = true
            }
        }
    }

    /**
     * Stored as well as set on the switch, because onClick removes and restores it.
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        switchListener = listener
        viewBinding.toggle.setOnCheckedChangeListener(listener)
    }

    fun setTitle(text: String?) {
        viewBinding.value.text = text
    }

    override fun toggle() {
        viewBinding.toggle.toggle()
    }
}
