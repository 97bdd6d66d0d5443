/*
 * Supplies the application Context from AppModule.provideContext. get() delegates to the static
 * provideContext, which calls the module each time and throws NullPointerException on a null
 * result.
 */
package app.di3;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideContext());
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
