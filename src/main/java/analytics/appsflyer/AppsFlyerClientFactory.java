/*
 * Builds AppsFlyerInitializer objects for Dagger from three providers. The Context and Labeled
 * config are resolved as soon as get() runs. AppsFlyerLib is passed behind a DoubleCheck Lazy, so
 * it is only obtained when the initializer first asks for it. create and the constructor only
 * store the providers, and newClient lets callers that already hold the values build an
 * initializer directly.
 */
package analytics.appsflyer;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import dagger.Lazy;
import app.overlay2.Labeled;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AppsFlyerClientFactory implements Factory<AppsFlyerInitializer> {
    private final Provider<Context> contextProvider;

    private final Provider<AppsFlyerLib> appsFlyerLibProvider;

    private final Provider<Labeled> appsFlyerConfigProvider;

    public AppsFlyerClientFactory(Provider<Context> contextProvider, Provider<AppsFlyerLib> appsFlyerLibProvider, Provider<Labeled> appsFlyerConfigProvider) {
        this.contextProvider = contextProvider;
        this.appsFlyerLibProvider = appsFlyerLibProvider;
        this.appsFlyerConfigProvider = appsFlyerConfigProvider;
    }

    public static AppsFlyerClientFactory create(Provider<Context> contextProvider, Provider<AppsFlyerLib> appsFlyerLibProvider, Provider<Labeled> appsFlyerConfigProvider) {
        return new AppsFlyerClientFactory(contextProvider,appsFlyerLibProvider,appsFlyerConfigProvider);
    }

    public static AppsFlyerInitializer newClient(Context context, Lazy<AppsFlyerLib> appsFlyerLib, Labeled appsFlyerConfig) {
        return new AppsFlyerInitializer(context,appsFlyerLib,appsFlyerConfig);
    }

    @Override
    public AppsFlyerInitializer get() {
        // A new initializer is built on every call, and nothing is cached in this factory.
        return newClient(contextProvider.get(),DoubleCheck.lazy(appsFlyerLibProvider),appsFlyerConfigProvider.get());
    }
}
