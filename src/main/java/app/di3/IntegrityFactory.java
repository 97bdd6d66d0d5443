package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import trip.garrario.bmw.integrity.VelbeTiaIntegrityChecker;

/**
 * Supplies the VelbeTiaIntegrityChecker from the module's provideIntegrityChecker on each get().
 * The module is the factory's only state, so every call asks it again and applies the same
 * non-null check.
 */
public final class IntegrityFactory implements Factory<VelbeTiaIntegrityChecker> {
    private final VelbeTiaModule module;

    public IntegrityFactory(VelbeTiaModule module) {
        this.module = module;
    }

    public static IntegrityFactory create(VelbeTiaModule module) {
        return new IntegrityFactory(module);
    }

    public static VelbeTiaIntegrityChecker provideIntegrity(VelbeTiaModule module) {
        // The module result is passed through Preconditions.d before it is returned.
        return Preconditions.checkNotNullFromProvides(module.provideIntegrityChecker());
    }

    @Override
    public VelbeTiaIntegrityChecker get() {
        // Uses the static method so direct callers get the same null check as the factory.
        return provideIntegrity(module);
    }
}
