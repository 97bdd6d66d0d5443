/*
 * Builds AppsFlyerSupervisor objects from two inputs. EnabledServicesStorage is resolved on each
 * get(). AppsFlyerInitializer is wrapped in a DoubleCheck Lazy, so the initializer and its own
 * dependencies are only created if the supervisor calls get() on it, and then once for that Lazy.
 */
package analytics.appsflyer;

import app.consents.EnabledServicesStorage;
import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AppsFlyerSupervisorFactory implements Factory<AppsFlyerSupervisor> {
    /**
     * Supplies the EnabledServicesStorage passed as the supervisor's first argument.
     */
    private final Provider<EnabledServicesStorage> sessionProvider;

    private final Provider<AppsFlyerInitializer> clientProvider;

    public AppsFlyerSupervisorFactory(Provider<EnabledServicesStorage> sessionProvider, Provider<AppsFlyerInitializer> clientProvider) {
        this.sessionProvider = sessionProvider;
        this.clientProvider = clientProvider;
    }

    public static AppsFlyerSupervisorFactory create(Provider<EnabledServicesStorage> sessionProvider, Provider<AppsFlyerInitializer> clientProvider) {
        return new AppsFlyerSupervisorFactory(sessionProvider,clientProvider);
    }

    public static AppsFlyerSupervisor newSupervisor(EnabledServicesStorage enabledServicesStorage, Lazy<AppsFlyerInitializer> initializer) {
        return new AppsFlyerSupervisor(enabledServicesStorage,initializer);
    }

    @Override
    public AppsFlyerSupervisor get() {
        return newSupervisor(sessionProvider.get(),DoubleCheck.lazy(clientProvider));
    }
}
