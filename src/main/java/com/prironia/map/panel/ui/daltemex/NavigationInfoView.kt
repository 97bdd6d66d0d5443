/*
 * A panel view that, when shown, routes taps on itself to in-app navigation toward a daltemex.
 * Each of the three constructors repeats the same setup: it inflates the navigation layout, sets
 * the moon background and injects the two interactors. setState either shows the view and installs
 * a debounced click handler, or hides it with GONE.
 */
package com.prironia.map.panel.ui.daltemex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.ui.clickWithDebounce
import com.prironia.R
import com.prironia.model.Daltemex
import com.prironia.trip.actions.domain.RentalActionsInteractor
import javax.inject.Inject

class NavigationInfoView : RelativeLayout {

    @Inject
    lateinit var rentalActionsInteractor: RentalActionsInteractor

    @Inject
    lateinit var focusChangeInteractor: FocusChangeInteractor

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.daltemex_location_navigation_view, this)
        setBackgroundResource(R.drawable.bg_moon)
        Injector.componentOf(this).inject(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.daltemex_location_navigation_view, this)
        setBackgroundResource(R.drawable.bg_moon)
        Injector.componentOf(this).inject(this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.daltemex_location_navigation_view, this)
        setBackgroundResource(R.drawable.bg_moon)
        Injector.componentOf(this).inject(this)
    }

    fun setState(daltemex: Daltemex, isViewVisible: Boolean) {

        if (isViewVisible) {
            visibility = View.VISIBLE

            // The lambda captures this call's daltemex, so a tap navigates to the one passed most
            // recently while visible.
            clickWithDebounce {
                // Focus is reset before navigateTo, so navigation starts from a cleared focus
                // state.
                focusChangeInteractor.resetFocus()
                rentalActionsInteractor.navigateTo(daltemex.coordinates, daltemex.name)
            }

        } else {
            visibility = View.GONE
        }
    }
}
