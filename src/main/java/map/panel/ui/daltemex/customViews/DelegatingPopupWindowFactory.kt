/*
 * Adapts DalteMexPopupWindowFactory to the PopupCustomViewFactory interface. A single adapter is
 * wrapped for Dagger, and each popup view is created by the wrapped factory.
 */
package map.panel.ui.daltemex.customViews

import android.content.Context
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Popup view factory that hands view creation over to a [DalteMexPopupWindowFactory].
 */
class DelegatingPopupWindowFactory(private val delegateFactory: DalteMexPopupWindowFactory) : DalteMexPopupWindowCustomView.PopupCustomViewFactory {
    companion object {
        @JvmStatic
        fun create(delegateFactory: DalteMexPopupWindowFactory): Provider<DalteMexPopupWindowCustomView.PopupCustomViewFactory> {
            // InstanceFactory holds this one adapter, so every get() on the returned Provider
            // yields the same object.
            return InstanceFactory.create(DelegatingPopupWindowFactory(delegateFactory))
        }
    }
    override fun create(context: Context): DalteMexPopupWindowCustomView {
        // Each call builds a new view, and the delegate looks up the GpsController again for it.
        return delegateFactory.createView(context)
    }
}
