/*
 * Answers the ACTION_SHOW_HOW_TO_STOPOVER deeplink by subscribing to the stopover stream and, for
 * each HowTo delivered to the subscriber, logging an analytics event and showing a dialog built
 * from it. The subscription and every dialog are tied to the same tag string through autoDispose
 * and autoDismiss.
 */
package deeplink

import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import cow.cow_client.CowClient
import scopes.Injectable
import rx.observers.subscribeStrictly as strictSubscribe
import app.stopover.StopoverRepository
import trip.galdevo.createDialog
import vehicle.HowTo

@Injectable
class HowToStopOverDeeplink(
    private val cowClient: CowClient,
    private val analytics: AnalyticsTracker,
    private val mainThread: Scheduler,
) : DeeplinkHandler {

    /**
     * Built on first use inside the handler, so no repository exists until the action arrives.
     */
    private val interactor = lazy { StopoverRepository(cowClient) }

    override fun DeeplinkHandler.Registrar.onCreate() {
        register(ACTION_SHOW_HOW_TO_STOPOVER) {
            val stopovers = interactor.value.observeStopovers()
                .observeOn(mainThread)
            stopovers.strictSubscribe {
                showHowToDialog(it)
            }.autoDispose("HowToStopOverDeeplink")
        }
    }

    private fun DeeplinkContext.showHowToDialog(howTo: HowTo) {
        analytics.trackEvents(AnalyticsEvent.InsurancePolicyOpened)
        // The dialog is auto-dismissed under the tag before show is called.
        val dialog = howTo.createDialog(context).also { it.autoDismiss("HowToStopOverDeeplink") }
        dialog.show()
    }

    private companion object {
        private const val ACTION_SHOW_HOW_TO_STOPOVER = "ACTION_SHOW_HOW_TO_STOPOVER"
    }
}
