package analytics.appsflyer;

import app.consents.EnabledServicesStorage;
import app.inject.Lazy;
import factories.Factory2;
import factories.Providers;
import providers.Provider3;

/**
 * Builds a supervisor from the enabled-services storage and a deferred initializer.
 */
public final class AppsFlyerSupervisorFactory implements Factory2<AppsFlyerSupervisor> {
    private final Provider3<EnabledServicesStorage> sessionProvider;

    private final Provider3<AppsFlyerInitializer> clientProvider;

    public AppsFlyerSupervisorFactory(Provider3<EnabledServicesStorage> sessionProvider, Provider3<AppsFlyerInitializer> clientProvider) {
        this.sessionProvider = sessionProvider;
        this.clientProvider = clientProvider;
    }

    public static AppsFlyerSupervisorFactory create(Provider3<EnabledServicesStorage> sessionProvider, Provider3<AppsFlyerInitializer> clientProvider) {
        return new AppsFlyerSupervisorFactory(sessionProvider,clientProvider);
    }

    /**
     * The initializer arrives as a Lazy, so building a supervisor never forces the initializer to
     * be created.
     */
    public static AppsFlyerSupervisor newSupervisor(EnabledServicesStorage enabledServicesStorage, Lazy<AppsFlyerInitializer> initializer) {
        return new AppsFlyerSupervisor(enabledServicesStorage,initializer);
    }

    @Override
    public AppsFlyerSupervisor get() {
        // Storage is resolved now; the initializer provider runs only if the supervisor reads the
        // Lazy.
        return newSupervisor(sessionProvider.get(),Providers.lazy(clientProvider));
    }
}
