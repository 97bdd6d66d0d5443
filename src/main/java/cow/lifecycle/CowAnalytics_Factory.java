/*
 * Builds CowAnalytics from an Android Context, an AnalyticsTracker and a TokenStore. get resolves
 * the three providers and delegates to newInstance, which calls the constructor.
 */
package cow.lifecycle;

import android.content.Context;

import app.overlay2.TokenStore;

import app.config.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CowAnalytics_Factory implements Factory<CowAnalytics> {
    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<TokenStore> tracingProvider;

    public CowAnalytics_Factory(Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<TokenStore> tracingProvider) {
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.tracingProvider = tracingProvider;
    }

    @Override
    public CowAnalytics get() {
        // A new CowAnalytics is created on each call. Several factories here receive a
        // CowAnalytics provider, so whether they share one instance depends on that provider, not
        // on this method.
        return newInstance(contextProvider.get(), analyticsProvider.get(), tracingProvider.get());
    }

    public static CowAnalytics_Factory create(Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<TokenStore> tracingProvider) {
        return new CowAnalytics_Factory(contextProvider, analyticsProvider, tracingProvider);
    }

    public static CowAnalytics newInstance(Context context, AnalyticsTracker analytics, TokenStore tracing) {
        return new CowAnalytics(context, analytics, tracing);
    }
}
