package firebase.crashlytics

import analytics.CrashReporter
import app.consents.EnabledServicesStorage
import javax.inject.Singleton
import framework.Startable
import legal.consents.models.ServiceConsent
import rx.observers.subscribeStrictly

/**
 * Listens to the changes of the consents and enables/disables Firebase Crashlytics data collection accordingly.
 */
@Singleton
public class CrashlyticsSupervisor(
    private val consentsRepo: EnabledServicesStorage,
) : Startable {
    override fun start() {
        // Only a real change in whether Crashlytics is among the enabled services reaches
        // CrashReporter, so repeated emissions of the same set cause no extra toggling.
        consentsRepo.enabledServicesFlow.map { it.contains(ServiceConsent.Crashlytics) }.distinctUntilChanged()
            .subscribeStrictly { enabled ->
                CrashReporter.setCollectionEnabled(enabled)
            }
    }
}
