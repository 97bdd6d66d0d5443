package injection.factories;

import diagnostics.DiagnosticFlagsProvider;

public final class DiagnosticsFactory implements h7.e_2<ActivityLifecycle> {

    private final qa.a_2<DiagnosticFlagsProvider> provider;

    @Override
    public ActivityLifecycle get() {
        // DiagnosticFlagsProvider is passed lazily and is only constructed when ActivityLifecycle
        // first reads it.
        return newInstance(h7.d_2.b(provider));
    }

    public DiagnosticsFactory(final qa.a_2<DiagnosticFlagsProvider> provider) {
        this.provider = provider;
    }

    public static DiagnosticsFactory create(final qa.a_2<DiagnosticFlagsProvider> provider) {
        return new DiagnosticsFactory(provider);
    }

    public static ActivityLifecycle newInstance(final g7.a_2<DiagnosticFlagsProvider> lazy) {
        return new ActivityLifecycle(lazy);
    }
}
