/*
 * Builds a Router from AppModule.provideFlowController using a Context and AppIdentifiers. get()
 * resolves both providers on each call, the Context first, and passes them to the static method,
 * which forwards them to the module and null-checks the result. create takes the identifiers
 * provider as appIdentifiersProvider and stores it in identifiersProvider.
 */
package app.di3;

import android.content.Context;

import android_base.AppIdentifiers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation2.Router;
import javax.inject.Provider;

public final class AppCoordinatorFactory implements Factory<Router> {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AppIdentifiers> identifiersProvider;

    public AppCoordinatorFactory(AppModule module, Provider<Context> contextProvider, Provider<AppIdentifiers> identifiersProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.identifiersProvider = identifiersProvider;
    }

    public static Router provideAppCoordinator(AppModule instance, Context context, AppIdentifiers appIdentifiers) {
        // A null Router makes checkNotNull throw NullPointerException.
        return Preconditions.checkNotNull(instance.provideFlowController(context, appIdentifiers));
    }

    public static AppCoordinatorFactory create(AppModule module, Provider<Context> contextProvider, Provider<AppIdentifiers> appIdentifiersProvider) {
        return new AppCoordinatorFactory(module, contextProvider, appIdentifiersProvider);
    }

    @Override
    public Router get() {
        return provideAppCoordinator(module, contextProvider.get(), identifiersProvider.get());
    }
}
