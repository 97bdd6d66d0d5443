/*
 * Supplies AppsFlyerEmailWrapper instances whose only dependency, AppsFlyerLib, is passed as a
 * DoubleCheck Lazy. Building a wrapper therefore does not touch the library provider, which is
 * queried at most once per Lazy, on its first get().
 */
package analytics.appsflyer;

import com.appsflyer.AppsFlyerLib;

import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AppsFlyerEmailWrapperFactory implements Factory<AppsFlyerEmailWrapper> {
    private final Provider<AppsFlyerLib> appsFlyerLibProvider;

    public AppsFlyerEmailWrapperFactory(Provider<AppsFlyerLib> appsFlyerLibProvider) {
        this.appsFlyerLibProvider = appsFlyerLibProvider;
    }

    public static AppsFlyerEmailWrapperFactory create(Provider<AppsFlyerLib> appsFlyerLibProvider) {
        return new AppsFlyerEmailWrapperFactory(appsFlyerLibProvider);
    }

    public static AppsFlyerEmailWrapper newEmailWrapper(Lazy<AppsFlyerLib> appsFlyerLib) {
        return new AppsFlyerEmailWrapper(appsFlyerLib);
    }

    @Override
    public AppsFlyerEmailWrapper get() {
        // Each call returns a fresh wrapper.
        return newEmailWrapper(DoubleCheck.lazy(appsFlyerLibProvider));
    }
}
