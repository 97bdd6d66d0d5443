/*
 * Supplies a VelbeTiaDisposable by handing a VelbeTiaInitializer to the module's
 * provideVelbeTiaInitializer and checking the result for null. The factory holds only the module
 * and the provider, resolves the initializer on every call, and keeps no result. create and the
 * static provide method give two entry points that run the same steps.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import trip.garrario.bmw.velbetia.VelbeTiaInitializer;
import trip.garrario.bmw.velbetia.VelbeTiaDisposable;

/**
 * Factory for VelbeTiaDisposable; each get() pulls VelbeTiaInitializer from velbeTiaProvider and
 * hands it to the module.
 */
public final class VelbeTiaServiceFactory implements Factory<VelbeTiaDisposable> {
    private final VelbeTiaModule module;

    /**
     * Read only inside get(), so constructing the factory creates no VelbeTiaInitializer.
     */
    private final Provider<VelbeTiaInitializer> velbeTiaProvider;

    public VelbeTiaServiceFactory(VelbeTiaModule module,
            Provider<VelbeTiaInitializer> velbeTiaProvider) {
        this.module = module;
        this.velbeTiaProvider = velbeTiaProvider;
    }

    public static VelbeTiaServiceFactory create(VelbeTiaModule module,
            Provider<VelbeTiaInitializer> velbeTiaProvider) {
        return new VelbeTiaServiceFactory(module, velbeTiaProvider);
    }

    public static VelbeTiaDisposable provideVelbeTia(VelbeTiaModule module,
            VelbeTiaInitializer velbeTiaEvents) {
        // The module result goes through Preconditions.d before it is returned.
        return Preconditions.checkNotNullFromProvides(module.provideVelbeTiaInitializer(velbeTiaEvents));
    }

    @Override
    public VelbeTiaDisposable get() {
        // The initializer is resolved before the module call; a failure in velbeTiaProvider stops
        // the call before the module runs.
        return provideVelbeTia(module, velbeTiaProvider.get());
    }
}
