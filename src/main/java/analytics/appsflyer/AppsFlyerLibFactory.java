/*
 * Exposes the AppsFlyerLib returned by AppsFlyerLibProvider.getLib() as a Dagger provider,
 * delegating each get() to the module without caching.
 */
package analytics.appsflyer;

import com.appsflyer.AppsFlyerLib;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppsFlyerLibFactory implements Factory<AppsFlyerLib> {
    private final AppsFlyerLibProvider module;

    public AppsFlyerLibFactory(AppsFlyerLibProvider module) {
        this.module = module;
    }

    public static AppsFlyerLibFactory create(AppsFlyerLibProvider module) {
        return new AppsFlyerLibFactory(module);
    }

    public static AppsFlyerLib provideAppsFlyerLib(AppsFlyerLibProvider module) {
        // checkNotNull turns a null from getLib() into a NullPointerException here rather than
        // later at an injection site.
        return Preconditions.checkNotNull(module.getLib());
    }

    @Override
    public AppsFlyerLib get() {
        return provideAppsFlyerLib(module);
    }
}
