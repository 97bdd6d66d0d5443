/*
 * A compound view that shows a title, description and icon read from RoundTripConditionView XML
 * attributes when it is constructed; setDescription later replaces only the description text.
 */
package com.prironia.map.panel.ui.altaVan.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import sysalio.velbetia.sdk.contextextensions.layoutInflater
import sysalio.velbetia.sdk.databinding.RoundTripConditionBinding
import sysalio.velbetia.sdk.injection.Injector
import com.prironia.R

class RoundTripConditionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding: RoundTripConditionBinding

    init {
        viewBinding = RoundTripConditionBinding.inflate(context.layoutInflater, this, true)

        // Injection is skipped in the layout editor.
        if (!isInEditMode) {
            Injector.componentFor(this).inject(this)
        }

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.RoundTripConditionView, 0, 0)
        try {
            // An unset title or description attribute gives null, which leaves the text view
            // empty.
            val title: String? = typedArray.getString(R.styleable.RoundTripConditionView_roundTripTitle)
            val description: String? = typedArray.getString(R.styleable.RoundTripConditionView_roundTripDescription)
            // An absent icon attribute falls back to resource id 0.
            val icon: Int = typedArray.getResourceId(R.styleable.RoundTripConditionView_roundTripIcon, 0)

            viewBinding.title.text = title
            viewBinding.description.text = description
            viewBinding.icon.setImageResource(icon)
        } finally {
            // Recycling in finally returns the typed array even if a setter above throws.
            typedArray.recycle()
        }
    }

    fun setDescription(description: String) {
        viewBinding.description.text = description
    }
}
