/*
 * Hands out the Context obtained from a ContextSource, reading the source again on every get and
 * throwing a NullPointerException through checkNotNull if it yields null.
 */
package di;

import android.content.Context;

import factories.Factory2;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory2<Context> {
    private final ContextSource source;

    public ContextProvider(ContextSource source) {
          this.source = source;
    }

    public static ContextProvider create(ContextSource source) {
        return new ContextProvider(source);
    }

    public static Context provideContext(ContextSource source) {
        return Preconditions.checkNotNull(source.getContext());
    }

    @Override
    public Context get() {
        return provideContext(source);
    }
}
