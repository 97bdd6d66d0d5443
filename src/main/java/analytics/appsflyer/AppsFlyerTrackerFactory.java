package analytics.appsflyer;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import app.inject.Lazy;
import factories.Factory2;
import factories.Providers;
import providers.Provider3;
import security.DigestHasher;

/**
 * Builds an AppsFlyerTracker per get(), pairing the context and hasher with a lazily resolved
 * AppsFlyerLib.
 */
public final class AppsFlyerTrackerFactory implements Factory2<AppsFlyerTracker> {
	private final Provider3<Context> contextProvider;

	private final Provider3<AppsFlyerLib> appsFlyerLibProvider;

	private final Provider3<DigestHasher> securityProvider;

	public AppsFlyerTrackerFactory(Provider3<Context> contextProvider,
			Provider3<AppsFlyerLib> appsFlyerLibProvider, Provider3<DigestHasher> securityProvider) {
		this.contextProvider = contextProvider;
		this.appsFlyerLibProvider = appsFlyerLibProvider;
		this.securityProvider = securityProvider;
	}

	public static AppsFlyerTrackerFactory create(Provider3<Context> contextProvider,
			Provider3<AppsFlyerLib> appsFlyerLibProvider, Provider3<DigestHasher> securityProvider) {
		return new AppsFlyerTrackerFactory(contextProvider,appsFlyerLibProvider,securityProvider);
	}

	/**
	 * Static form of construction; hashFunction is passed through to the tracker unchanged.
	 */
	public static AppsFlyerTracker newTracker(Context context, Lazy<AppsFlyerLib> appsFlyerLib,
			DigestHasher hashFunction) {
		return new AppsFlyerTracker(context,appsFlyerLib,hashFunction);
	}

	@Override
	public AppsFlyerTracker get() {
		// Context and hasher are resolved immediately; the AppsFlyerLib provider is deferred until
		// the tracker first reads it.
		return newTracker(contextProvider.get(),Providers.lazy(appsFlyerLibProvider),securityProvider.get());
	}
}
