package app.di3;

import h7.e_2;
import h7.i_2;
import trip.garrario.bmw.integrity.VelbeTiaIntegrityChecker;

/**
 * Factory for the integrity checker; it takes no other dependency than the module.
 */
public final class IntegrityFactory implements e_2<VelbeTiaIntegrityChecker> {
    private final VelbeTiaModule module;

    public IntegrityFactory(VelbeTiaModule module) {
        this.module = module;
    }

    public static IntegrityFactory create(VelbeTiaModule module) {
        return new IntegrityFactory(module);
    }

    public static VelbeTiaIntegrityChecker provideIntegrity(VelbeTiaModule module) {
        // The module result is passed through i_2.d before it is returned.
        return i_2.d(module.provideIntegrityChecker());
    }

    @Override
    public VelbeTiaIntegrityChecker get() {
        return provideIntegrity(module);
    }
}
