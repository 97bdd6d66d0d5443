/*
 * Shows or hides a row that starts in-car navigation to a daltemex. Each constructor inflates the
 * same layout, sets the panel background and runs the injector. This fills the two lateinit
 * interactors before setState can attach a click listener that uses them. A tap reports a map
 * click to the focus interactor, then passes a DaltemexEntryPoint to the entry-point listener.
 */
package map.panel.ui.daltemex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.entrypoint.EntryPoint
import app.entrypoint.EntryPointListener
import app.focus.FocusChangeInteractor
import app.injection2.AnvilInjectorHolder
import feature.map.panel.R
import scopes.InjectableMarker
import javax.inject.Inject
import model.Daltemex
import view.setThrottledOnClickListener

/**
 * Row offering in-car navigation to a daltemex. It stays hidden unless setState is told to show
 * it.
 */
class NavigationInfoView : RelativeLayout {

    @Inject lateinit var focusChangeInteractor: FocusChangeInteractor
    @Inject lateinit var rentalActionsInteractor: EntryPointListener

    /**
     * Only the superclass call differs between the three constructors; a change to one body has to
     * be repeated in the other two.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_navigation_info, this)
        setBackgroundResource(R.drawable.panel_item_background)
        AnvilInjectorHolder.injector(this, NavigationInfoView::class.java, this, InjectableMarker::class.java)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_navigation_info, this)
        setBackgroundResource(R.drawable.panel_item_background)
        AnvilInjectorHolder.injector(this, NavigationInfoView::class.java, this, InjectableMarker::class.java)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_navigation_info, this)
        setBackgroundResource(R.drawable.panel_item_background)
        AnvilInjectorHolder.injector(this, NavigationInfoView::class.java, this, InjectableMarker::class.java)
    }

    /**
     * Each visible call replaces the listener, so the entry point always carries the daltemex from
     * the latest call.
     */
    fun setState(daltemex: Daltemex, shouldShowInCarNavigation: Boolean) {
        if (shouldShowInCarNavigation) {
            visibility = VISIBLE
            // Throttled so that quick repeated taps do not hand the entry point over several
            // times. Map focus is changed before the daltemex entry point is handled.
            setThrottledOnClickListener {
                focusChangeInteractor.onMapClicked()
                rentalActionsInteractor.handle(EntryPoint.DaltemexEntryPoint(daltemex))
            }
        } else {
            // Hiding keeps any earlier listener attached, but a GONE view gets no taps.
            visibility = GONE
        }
    }
}
