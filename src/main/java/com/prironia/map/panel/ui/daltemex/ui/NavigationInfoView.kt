/*
 * Switches a row between visible and gone. When visible, it queues work that first resets focus
 * and then passes the daltemex's coordinates and name to the rental actions interactor. Both
 * interactors are injected in init, which every constructor shares.
 */
package com.prironia.map.panel.ui.daltemex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.view.postDelayed
import com.prironia.R
import com.prironia.model.Daltemex
import com.prironia.trip.actions.domain.RentalActionsInteractor
import javax.inject.Inject

/**
 * Row that, when shown, hands the daltemex to the rental actions as the navigation destination.
 */
class NavigationInfoView : RelativeLayout {

    @Inject
    lateinit var focusChangeInteractor: FocusChangeInteractor

    @Inject
    lateinit var rentalActionsInteractor: RentalActionsInteractor

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        LayoutInflater.from(context).inflate(R.layout.navigation_info_view, this)
        setBackgroundResource(R.drawable.item_background)
        // All three constructors reach this block, so the interactors are injected no matter how
        // the view is created.
        Injector.getComponent(this).inject(this)
    }

    fun setState(daltemex: Daltemex, visible: Boolean) {
        if (visible) {
            isVisible = true
            // The two interactor calls run later through postDelayed, not inside setState, and
            // always in this order: focus reset, then destination.
            postDelayed {
                focusChangeInteractor.resetFocus()
                rentalActionsInteractor.setNavigationDestination(daltemex.coordinates, daltemex.name)
            }
        } else {
            // Hiding only removes the row from layout; it does not queue any work.
            isGone = true
        }
    }
}
