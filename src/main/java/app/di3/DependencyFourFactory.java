package app.di3;

import app.config.ErrorHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ErrorHandler from the module's provideErrorReporter each time get() is called. It
 * takes no provider inputs and caches nothing, so any single-instance behaviour must come from the
 * module or from a wrapper.
 */
public final class DependencyFourFactory implements Factory<ErrorHandler> {
    private final AppModule module;

    public DependencyFourFactory(AppModule module) {
        this.module = module;
    }

    public static ErrorHandler provideDependencyFour(AppModule module) {
        // The module result is passed through Preconditions.d before it is returned.
        return Preconditions.checkNotNullFromProvides(module.provideErrorReporter());
    }

    public static DependencyFourFactory create(AppModule module) {
        return new DependencyFourFactory(module);
    }

    @Override
    public ErrorHandler get() {
        // A null from the module surfaces here as an exception rather than as a returned null.
        return provideDependencyFour(module);
    }
}
