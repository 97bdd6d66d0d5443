/*
 * Builds DalteMexPopupWindowCustomView instances from a lazily supplied GpsController. The
 * instance method resolves the provider when each view is created, while the static helpers let
 * callers build a factory or a view directly.
 */
package map.panel.ui.daltemex.customViews

import android.content.Context
import app.location.source.GpsController
import javax.inject.Provider

class DalteMexPopupWindowFactory(private val userLocationAccessProvider: Provider<GpsController>) {
    companion object {
        @JvmStatic
        fun create(userLocationAccess: Provider<GpsController>): DalteMexPopupWindowFactory {
            return DalteMexPopupWindowFactory(userLocationAccess)
        }
        fun createView(context: Context, userLocationAccess: GpsController): DalteMexPopupWindowCustomView {
            return DalteMexPopupWindowCustomView(context, userLocationAccess)
        }
    }
    fun createView(context: Context): DalteMexPopupWindowCustomView {
        // The provider is read again on every call, so each view gets whatever GpsController the
        // provider returns at that moment.
        return createView(context, userLocationAccessProvider.get())
    }
}
