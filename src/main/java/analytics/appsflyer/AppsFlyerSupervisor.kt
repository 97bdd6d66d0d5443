package analytics.appsflyer

import framework.Startable
import app.inject.Lazy
import app.consents.EnabledServicesStorage
import p8.Provides
import rx.observers.subscribeStrict

@Provides
class AppsFlyerSupervisor(
    private val consentsRepo: EnabledServicesStorage,
    private val appsFlyerInitializer: Lazy<AppsFlyerInitializer>,
) : Startable {

    /**
     * distinctUntilChanged keeps the SDK from being restarted when the consent set changes without
     * changing AppsFlyer consent.
     */
    override fun start() {
        consentsRepo.enabledServicesFlow
            .map(AppsFlyerConsentFilter)
            .distinctUntilChanged()
            .subscribeStrict {
                appsFlyerInitializer.get().setEnabled(it)
            }
    }
}
