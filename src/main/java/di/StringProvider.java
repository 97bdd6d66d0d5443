/*
 * Provides the String from StringSource.getString, asked again on every get; a null value is not
 * let through and makes checkNotNull throw a NullPointerException.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringProvider implements Factory<String> {
    private final StringSource source;

    public StringProvider(StringSource source) {
          this.source = source;
    }

    public static StringProvider create(StringSource source) {
        return new StringProvider(source);
    }

    public static String provideString(StringSource source) {
        return Preconditions.checkNotNull(source.getString());
    }

    @Override
    public String get() {
        return provideString(source);
    }
}
