/*
 * Obtains a ContentResolver from AppModule.provideContentResolver for a given Context. get()
 * fetches the Context from its provider on each call and hands it, with the module, to the static
 * method, which forwards them and null-checks the module's answer.
 */
package app.di3;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContentResolverFactory implements Factory<ContentResolver> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public ContentResolverFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ContentResolverFactory create(AppModule module,
                                                Provider<Context> contextProvider) {
        return new ContentResolverFactory(module, contextProvider);
    }

    public static ContentResolver provideContentResolver(AppModule instance, Context context) {
        // If the module returns null, this throws NullPointerException rather than returning a
        // null resolver.
        return Preconditions.checkNotNull(instance.provideContentResolver(context));
    }

    @Override
    public ContentResolver get() {
        return provideContentResolver(module, contextProvider.get());
    }
}
