/*
 * Image view that sets the powered-by-Google logo when it is constructed and draws it with
 * FIT_CENTER, scaling it to fit its bounds while keeping its aspect ratio.
 */
package com.prironia.search.ui.googlepowered

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.prironia.R

class PoweredByGoogleBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setImageResource(R.drawable.ic_powered_by_google_logo)
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
}
