/*
 * Dagger factory that creates a new BleFlagsProvider on every get, passing it the
 * DiagnosticFlagsProvider provider without resolving it.
 */
package injection.factories;

import diagnostics.DiagnosticFlagsProvider;

public final class DiagnosticsFactory implements dagger.internal.Factory<BleFlagsProvider> {

    private final javax.inject.Provider<DiagnosticFlagsProvider> provider;

    @Override
    public BleFlagsProvider get() {
        // DiagnosticFlagsProvider is passed lazily and is only constructed when BleFlagsProvider
        // first reads it.
        return newInstance(provider);
    }

    public DiagnosticsFactory(final javax.inject.Provider<DiagnosticFlagsProvider> provider) {
        this.provider = provider;
    }

    public static DiagnosticsFactory create(final javax.inject.Provider<DiagnosticFlagsProvider> provider) {
        return new DiagnosticsFactory(provider);
    }

    /**
     * Builds the object without needing a factory instance; get delegates here, so both paths
     * construct it the same way.
     */
    public static BleFlagsProvider newInstance(final javax.inject.Provider<DiagnosticFlagsProvider> lazy) {
        return new BleFlagsProvider(lazy);
    }
}
