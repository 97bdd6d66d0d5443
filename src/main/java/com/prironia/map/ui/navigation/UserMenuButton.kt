/*
 * Floating button with a burger icon that opens the menu screen with a scene transition when
 * tapped.
 */
package com.prironia.map.ui.navigation

import android.app.ActivityOptions
import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.views.getActivity
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.clicks.setClickListener
import com.prironia.R
import com.prironia.menu.ui.MenuActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * attrs has no default value, so every generated constructor requires an AttributeSet, as XML
 * inflation supplies.
 */
class UserMenuButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FloatingActionButton(context, attrs, defStyleAttr) {

    init {
        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_burger))
        Injector.forView(this).inject(this)
        setClickListener {
            val options = ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle()
            context.startActivity(MenuActivity.createIntent(context), options)
        }
        // Uses the same elevation dimension as the navigation overlay button.
        elevation = resources.getDimension(R.dimen.fab_elevation)
    }
}
