/*
 * Turns Remote Config on or off as user consent changes: it watches the enabled-services stream,
 * reduces each set to whether RemoteConfig consent is present, and calls init or disable only when
 * that answer changes.
 */
package firebase.remoteconfig

import app.consents.EnabledServicesStorage
import javax.inject.Singleton
import framework.Startable
import io.reactivex.rxjava3.functions.Function
import dagger.Lazy
import legal.consents.models.ServiceConsent

@Singleton
class RemoteConfigurationSupervisor(
    private val consentsRepo: EnabledServicesStorage,
    private val remoteConfig: Lazy<RemoteConfig>
) : Startable {

    override fun start() {
        // The returned Disposable is discarded, so this code never cancels the subscription.
        consentsRepo.enabledServicesFlow
            .map(ConsentPredicate)
            .distinctUntilChanged()
            .subscribe { enabled ->
                when (enabled) {
                    true -> remoteConfig.get().init()
                    else -> remoteConfig.get().disable()
                }
            }
    }

    private object ConsentPredicate : Function<Set<ServiceConsent>, Boolean> {
        override fun apply(it: Set<ServiceConsent>): Boolean {
            return it.contains(ServiceConsent.RemoteConfig)
        }
    }
}
