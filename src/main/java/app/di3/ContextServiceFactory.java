/*
 * Turns a Context into a TripNavigator. get() resolves the Context provider on each call, and
 * provideContextService passes it to AppModule.provideLoginIntentFactory, whose result becomes the
 * binding.
 */
package app.di3;

import android.content.Context;

import app.config.TripNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextServiceFactory implements Factory<TripNavigator> {
    private final AppModule module;
    /**
     * Looked up on each get(); no Context is stored.
     */
    private final Provider<Context> contextProvider;

    public ContextServiceFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static TripNavigator provideContextService(AppModule instance, Context context) {
        // The module method called here is provideLoginIntentFactory, and a null return throws
        // NullPointerException.
        return Preconditions.checkNotNull(instance.provideLoginIntentFactory(context));
    }

    public static ContextServiceFactory create(AppModule module, Provider<Context> contextProvider) {
        return new ContextServiceFactory(module, contextProvider);
    }

    @Override
    public TripNavigator get() {
        return provideContextService(module, contextProvider.get());
    }
}
