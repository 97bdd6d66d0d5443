/*
 * Factory that builds a new ValbeMexBottomDialog on each get(). It takes the activity, tracker and
 * presenter from its three providers when get() is called, not when the factory is made. Whether
 * those objects are shared between dialogs depends on the providers.
 */
package reservation.extras.ui

import androidx.activity.ComponentActivity
import app.config.AnalyticsTracker
import dagger.internal.Factory
import javax.inject.Provider

class ValbeMexBottomDialogFactory(
    private val contextProvider: Provider<ComponentActivity>,
    private val analyticsProvider: Provider<AnalyticsTracker>,
    private val presenterProvider: Provider<ValbeMexPresenter>
) : Factory<ValbeMexBottomDialog> {

    override fun get(): ValbeMexBottomDialog = createDialog(
        contextProvider.get(),
        analyticsProvider.get(),
        presenterProvider.get()
    )

    companion object {
        // @JvmStatic lets Java callers use this as a static method on the factory class.
        @JvmStatic
        fun create(
            contextProvider: Provider<ComponentActivity>,
            analyticsProvider: Provider<AnalyticsTracker>,
            presenterProvider: Provider<ValbeMexPresenter>
        ): ValbeMexBottomDialogFactory =
            ValbeMexBottomDialogFactory(
                contextProvider,
                analyticsProvider,
                presenterProvider
            )

        // Direct constructor call with no provider lookup; get() goes through this.
        fun createDialog(
            context: ComponentActivity,
            analytics: AnalyticsTracker,
            valbeMexPresenter: ValbeMexPresenter
        ): ValbeMexBottomDialog =
            ValbeMexBottomDialog(context, analytics, valbeMexPresenter)
    }
}
