/*
 * Once started, watches the enabled services and turns AppsFlyer on or off whenever its consent
 * changes.
 */
package analytics.appsflyer

import framework.Startable
import dagger.Lazy
import app.consents.EnabledServicesStorage
import javax.inject.Singleton
import rx.observers.subscribeStrictly

@Singleton
class AppsFlyerSupervisor(
    private val consentsRepo: EnabledServicesStorage,
    private val appsFlyerInitializer: Lazy<AppsFlyerInitializer>,
) : Startable {

    override fun start() {
        consentsRepo.enabledServicesFlow
            .map(AppsFlyerConsentFilter)
            .distinctUntilChanged()
            .subscribeStrictly {
                appsFlyerInitializer.get().setEnabled(it)
            }
    }
}
