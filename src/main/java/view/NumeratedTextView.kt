/*
 * Compound view that inflates TextImageTextBinding and fills it once from XML attributes; it
 * offers no setters afterwards.
 */
package view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import core.base.R
import app.ui.binding2.TextImageTextBinding
import android.view.LayoutInflater

@SuppressLint("MissingDoc")
class NumeratedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TextImageTextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val attrs = context.obtainStyledAttributes(attrs, R.styleable.NumeratedTextView, defStyleAttr, 0)

        val title = attrs.getString(R.styleable.NumeratedTextView_text)
        // number is a string resource id that is resolved right away. The text attribute goes to
        // the subtitle view and the resolved string goes to the title view.
        val number = attrs.getResourceId(R.styleable.NumeratedTextView_number, 0)
        val descriptionText = context.resources.getString(number)

        binding.subtitle.text = title
        binding.title.text = descriptionText

        attrs.recycle()
    }
}
