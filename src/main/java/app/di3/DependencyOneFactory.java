package app.di3;

import app.config.DeviceInfoProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the DeviceInfoProvider from the module's provideAppInfo on each get(). The module is
 * the only input, and no result is cached, so repeated calls repeat the module call.
 */
public final class DependencyOneFactory implements Factory<DeviceInfoProvider> {
    private final AppModule module;

    public DependencyOneFactory(AppModule module) {
        this.module = module;
    }

    public static DeviceInfoProvider provideDependencyOne(AppModule module) {
        // The module result is passed through Preconditions.d before it is returned.
        return Preconditions.checkNotNullFromProvides(module.provideAppInfo());
    }

    public static DependencyOneFactory create(AppModule module) {
        return new DependencyOneFactory(module);
    }

    @Override
    public DeviceInfoProvider get() {
        // Shares the static method with direct callers, so both paths apply the same non-null
        // check.
        return provideDependencyOne(module);
    }
}
