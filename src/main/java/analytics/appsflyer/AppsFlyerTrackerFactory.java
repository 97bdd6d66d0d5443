/*
 * Assembles AppsFlyerTracker objects from a Context, a DigestHasher and AppsFlyerLib. get()
 * resolves the Context and hasher right away and passes AppsFlyerLib as a DoubleCheck Lazy. The
 * library provider is therefore called only when the tracker first reads it, and then once for
 * that Lazy. newTracker is the provider-free path for callers that already hold the values.
 */
package analytics.appsflyer;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import security.DigestHasher;

public final class AppsFlyerTrackerFactory implements Factory<AppsFlyerTracker> {
	private final Provider<Context> contextProvider;

	private final Provider<AppsFlyerLib> appsFlyerLibProvider;

	/**
	 * Supplies the DigestHasher handed to the tracker as its hashFunction argument.
	 */
	private final Provider<DigestHasher> securityProvider;

	public AppsFlyerTrackerFactory(Provider<Context> contextProvider,
			Provider<AppsFlyerLib> appsFlyerLibProvider, Provider<DigestHasher> securityProvider) {
		this.contextProvider = contextProvider;
		this.appsFlyerLibProvider = appsFlyerLibProvider;
		this.securityProvider = securityProvider;
	}

	public static AppsFlyerTrackerFactory create(Provider<Context> contextProvider,
			Provider<AppsFlyerLib> appsFlyerLibProvider, Provider<DigestHasher> securityProvider) {
		return new AppsFlyerTrackerFactory(contextProvider,appsFlyerLibProvider,securityProvider);
	}

	public static AppsFlyerTracker newTracker(Context context, Lazy<AppsFlyerLib> appsFlyerLib,
			DigestHasher hashFunction) {
		return new AppsFlyerTracker(context,appsFlyerLib,hashFunction);
	}

	@Override
	public AppsFlyerTracker get() {
		return newTracker(contextProvider.get(),DoubleCheck.lazy(appsFlyerLibProvider),securityProvider.get());
	}
}
