package analytics.appsflyer;

import com.appsflyer.AppsFlyerLib;

import app.inject.Lazy;
import factories.Factory2;
import factories.Providers;
import providers.Provider3;

/**
 * Builds a fresh email wrapper on every get(); the AppsFlyerLib is wrapped lazily so it is only
 * resolved when the wrapper first uses it.
 */
public final class AppsFlyerEmailWrapperFactory implements Factory2<AppsFlyerEmailWrapper> {
    private final Provider3<AppsFlyerLib> appsFlyerLibProvider;

    public AppsFlyerEmailWrapperFactory(Provider3<AppsFlyerLib> appsFlyerLibProvider) {
        this.appsFlyerLibProvider = appsFlyerLibProvider;
    }

    public static AppsFlyerEmailWrapperFactory create(Provider3<AppsFlyerLib> appsFlyerLibProvider) {
        return new AppsFlyerEmailWrapperFactory(appsFlyerLibProvider);
    }

    /**
     * Static entry point so a caller can build the wrapper from an existing Lazy without going
     * through a provider.
     */
    public static AppsFlyerEmailWrapper newEmailWrapper(Lazy<AppsFlyerLib> appsFlyerLib) {
        return new AppsFlyerEmailWrapper(appsFlyerLib);
    }

    @Override
    public AppsFlyerEmailWrapper get() {
        // The lazy is made here, not at construction, so each wrapper gets its own Lazy over the
        // shared provider.
        return newEmailWrapper(Providers.lazy(appsFlyerLibProvider));
    }
}
