package app.di3;

import app.config.ErrorHandler;
import h7.e_2;
import h7.i_2;

/**
 * Factory for ErrorHandler; the value comes from provideErrorReporter on the module.
 */
public final class DependencyFourFactory implements e_2<ErrorHandler> {
    private final AppModule module;

    public DependencyFourFactory(AppModule module) {
        this.module = module;
    }

    public static ErrorHandler provideDependencyFour(AppModule module) {
        // The module result is passed through i_2.d before it is returned.
        return i_2.d(module.provideErrorReporter());
    }

    public static DependencyFourFactory create(AppModule module) {
        return new DependencyFourFactory(module);
    }

    @Override
    public ErrorHandler get() {
        return provideDependencyFour(module);
    }
}
