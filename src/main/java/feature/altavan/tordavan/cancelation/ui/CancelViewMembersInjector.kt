/*
 * Dagger members injector that fills the public lateinit fields of StationBasedBookingCancelView
 * with a presenter, a lazily resolved analytics tracker and the host activity. injectMembers pulls
 * each dependency from its provider and passes it to a static setter, and those setters can also
 * be called on their own. It must run before the view reads any of these fields, or the lateinit
 * access throws.
 */
package feature.altavan.tordavan.cancelation.ui

import android.app.Activity
import reservation.cancel.CancellationPresenter
import app.config.AnalyticsTracker
import dagger.Lazy
import dagger.MembersInjector
import dagger.internal.DoubleCheck
import javax.inject.Provider

class CancelViewMembersInjector(
    private val presenterProvider: Provider<CancellationPresenter>,
    private val analyticsProvider: Provider<AnalyticsTracker>,
    private val activityProvider: Provider<Activity>
) : MembersInjector<StationBasedBookingCancelView> {

    override fun injectMembers(instance: StationBasedBookingCancelView) {
        // The presenter and activity are resolved eagerly, at injection time.
        injectPresenter(instance, presenterProvider.get())
        // DoubleCheck.lazy defers the provider call until the first get() and then reuses that
        // tracker.
        injectAnalytics(
            instance,
            DoubleCheck.lazy(analyticsProvider)
        )
        injectActivity(instance, activityProvider.get())
    }

    companion object {

        @JvmStatic
        fun create(
            presenterProvider: Provider<CancellationPresenter>,
            analyticsProvider: Provider<AnalyticsTracker>,
            activityProvider: Provider<Activity>
        ): MembersInjector<StationBasedBookingCancelView> {
            return CancelViewMembersInjector(
                presenterProvider,
                analyticsProvider,
                activityProvider
            )
        }

        fun injectPresenter(
            instance: StationBasedBookingCancelView,
            presenter: CancellationPresenter
        ) {
            instance.presenter = presenter
        }

        fun injectAnalytics(
            instance: StationBasedBookingCancelView,
            analytics: Lazy<AnalyticsTracker>
        ) {
            instance.analytics = analytics
        }

        fun injectActivity(
            instance: StationBasedBookingCancelView,
            activity: Activity
        ) {
            instance.activity = activity
        }
    }
}
