package app.di3;

import app.config.DeviceInfoProvider;
import h7.e_2;
import h7.i_2;

/**
 * Factory for DeviceInfoProvider; the value comes from provideAppInfo on the module.
 */
public final class DependencyOneFactory implements e_2<DeviceInfoProvider> {
    private final AppModule module;

    public DependencyOneFactory(AppModule module) {
        this.module = module;
    }

    public static DeviceInfoProvider provideDependencyOne(AppModule module) {
        // The module result is passed through i_2.d before it is returned.
        return i_2.d(module.provideAppInfo());
    }

    public static DependencyOneFactory create(AppModule module) {
        return new DependencyOneFactory(module);
    }

    @Override
    public DeviceInfoProvider get() {
        return provideDependencyOne(module);
    }
}
