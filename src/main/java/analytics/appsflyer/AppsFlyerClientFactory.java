package analytics.appsflyer;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import app.inject.Lazy;
import app.overlay2.Labeled;
import factories.Factory2;
import factories.Providers;
import providers.Provider3;

/**
 * Produces an AppsFlyerInitializer per get(). Context and config are fetched eagerly, but the
 * AppsFlyerLib is deferred behind a Lazy.
 */
public final class AppsFlyerClientFactory implements Factory2<AppsFlyerInitializer> {
    private final Provider3<Context> contextProvider;

    private final Provider3<AppsFlyerLib> appsFlyerLibProvider;

    private final Provider3<Labeled> appsFlyerConfigProvider;

    public AppsFlyerClientFactory(Provider3<Context> contextProvider, Provider3<AppsFlyerLib> appsFlyerLibProvider, Provider3<Labeled> appsFlyerConfigProvider) {
        this.contextProvider = contextProvider;
        this.appsFlyerLibProvider = appsFlyerLibProvider;
        this.appsFlyerConfigProvider = appsFlyerConfigProvider;
    }

    public static AppsFlyerClientFactory create(Provider3<Context> contextProvider, Provider3<AppsFlyerLib> appsFlyerLibProvider, Provider3<Labeled> appsFlyerConfigProvider) {
        return new AppsFlyerClientFactory(contextProvider,appsFlyerLibProvider,appsFlyerConfigProvider);
    }

    /**
     * Static form of construction used when the three dependencies are already in hand.
     */
    public static AppsFlyerInitializer newClient(Context context, Lazy<AppsFlyerLib> appsFlyerLib, Labeled appsFlyerConfig) {
        return new AppsFlyerInitializer(context,appsFlyerLib,appsFlyerConfig);
    }

    @Override
    public AppsFlyerInitializer get() {
        // Context and config are fetched at call time, so a provider failure surfaces here. The
        // lib provider is not touched until the Lazy is read.
        return newClient(contextProvider.get(),Providers.lazy(appsFlyerLibProvider),appsFlyerConfigProvider.get());
    }
}
