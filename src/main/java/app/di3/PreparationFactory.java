package app.di3;

import factories.Factory2;
import factories.Preconditions;
import trip.garrario.hw43.preparation.MacValidator;

/**
 * Supplies a MacValidator by calling BleModule.macValidator. The field holds the module that is
 * used on each get().
 */
public final class PreparationFactory implements Factory2<MacValidator> {
    private final BleModule module;

    public PreparationFactory(BleModule module) {
        this.module = module;
    }

    public static PreparationFactory create(BleModule module) {
        return new PreparationFactory(module);
    }

    /**
     * The module result passes through Preconditions.checkNotNull.
     */
    public static MacValidator providePreparation(BleModule instance) {
        return Preconditions.checkNotNull(instance.macValidator());
    }

    @Override
    public MacValidator get() {
        return providePreparation(module);
    }
}
