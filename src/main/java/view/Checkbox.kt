/*
 * A clickable frame with an icon and a label that behaves as a checkbox: the checked flag decides
 * which icon drawable is shown, and each click toggles it. The flag changes only inside
 * setChecked, which calls the single listener only when the value actually changes and always
 * redraws the icon.
 */
package view

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import tordavan.binding.IconLabelBinding
import core.base.R
import android.view.LayoutInflater

class Checkbox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Checkable {

    private val viewBinding: IconLabelBinding =
        IconLabelBinding.inflate(LayoutInflater.from(context), this, true)
    private var isChecked = false
    private var onCheckedChangeListener: (Boolean) -> Unit = {}

    init {
        context.obtainStyledAttributes(attrs, R.styleable.Checkbox).apply {
            viewBinding.label.text = getString(R.styleable.Checkbox_label)
            viewBinding.label.isVisible = getBoolean(R.styleable.Checkbox_labelVisible, true)
            // The listener is still the empty default here, so the initial checked value read from
            // XML never reaches a caller's listener.
            setChecked(getBoolean(R.styleable.Checkbox_checked, false))
            recycle()
        }
        setOnClickListener { setChecked(!isChecked) }
    }

    override fun isChecked() = isChecked

    override fun setChecked(checked: Boolean) {
        isChecked.also { old ->
            isChecked = checked
            if (old != isChecked) {
                onCheckedChangeListener.invoke(isChecked)
            }
        }
        // This runs even when the value is unchanged, so any setChecked call replaces an icon set
        // by setError.
        updateCheckboxImage(context)
    }

    fun setError() {
        viewBinding.icon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_checkbox_error
            )
        )
    }

    override fun toggle() = setChecked(!isChecked)

    /**
     * isEnabled is read only here, so the icon reflects the enabled state as of the last
     * setChecked. An unchecked box shows the same icon whether it is enabled or not.
     */
    private fun updateCheckboxImage(context: Context) {
        viewBinding.icon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                when {
                    isChecked && isEnabled -> R.drawable.ic_checkbox_checked
                    isChecked && !isEnabled -> R.drawable.ic_checkbox_checked_disabled
                    else -> R.drawable.ic_checkbox_unchecked
                }
            )
        )
    }

    /**
     * Each call replaces the previous listener, and the listener is not called with the current
     * value.
     */
    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        onCheckedChangeListener = listener
    }
}
