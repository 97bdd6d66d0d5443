package firebase.performance

import app.consents.EnabledServicesStorage
import javax.inject.Singleton
import framework.Startable
import legal.consents.models.ServiceConsent
import rx.observers.subscribeStrictly

/**
 * Listens to the changes of the consents and enables/disables Firebase Performance collection accordingly.
 */
@Singleton
public class PerformanceSupervisor(
    private val consentsRepo: EnabledServicesStorage,
) : Startable {
    override fun start() {
        // Performance follows only the FirebasePerformance consent; distinctUntilChanged keeps
        // AppTrace.setEnabled from running again for an unchanged value.
        consentsRepo.enabledServicesFlow.map { it.contains(ServiceConsent.FirebasePerformance) }.distinctUntilChanged()
            .subscribeStrictly { enabled ->
                AppTrace.setEnabled(enabled)
            }
    }
}
