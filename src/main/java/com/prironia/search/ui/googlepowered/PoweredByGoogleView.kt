/*
 * Shows a fixed logo drawable, padded on every side by a small dimension and scaled to fit, and
 * lets an injected presenter show or hide it. The presenter is attached in onStart and detached in
 * onStop, so hideView calls come only while the view is attached.
 */
package com.prironia.search.ui.googlepowered

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.prironia.R
import com.prironia.injection.view.ViewInjector
import com.prironia.lifecycle.Injectable
import javax.inject.Inject

class PoweredByGoogleView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr), Injectable, PoweredByGoogleContract {

    @Inject
    lateinit var poweredByGooglePresenter: PoweredByGooglePresenter

    /**
     * GONE, not INVISIBLE, so a hidden logo also takes no layout space.
     */
    override fun hideView(hidden: Boolean) {
        visibility = if (hidden) View.GONE else View.VISIBLE
    }

    init {
        // Injection is skipped in the layout editor, so the presenter stays unset there.
        if (!isInEditMode) {
            ViewInjector.get(this).inject(this)
        }
        val padding = resources.getDimensionPixelSize(R.dimen.space_tiny)
        setPadding(padding, padding, padding, padding)
        setImageResource(R.drawable.ic_powered_by_google_logo)
        scaleType = ScaleType.FIT_CENTER
    }

    override fun onStart() = poweredByGooglePresenter.attach(this)

    override fun onStop() = poweredByGooglePresenter.detach()
}
