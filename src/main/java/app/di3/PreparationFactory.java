package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import trip.garrario.hw43.preparation.MacValidator;

/**
 * Supplies a MacValidator by calling BluetoothModule.providePreparationService. The field holds the module that is
 * used on each get().
 */
public final class PreparationFactory implements Factory<MacValidator> {
    private final BluetoothModule module;

    public PreparationFactory(BluetoothModule module) {
        this.module = module;
    }

    public static PreparationFactory create(BluetoothModule module) {
        return new PreparationFactory(module);
    }

    /**
     * The module result passes through Preconditions.checkNotNull.
     */
    public static MacValidator providePreparation(BluetoothModule instance) {
        return Preconditions.checkNotNull(instance.providePreparationService());
    }

    @Override
    public MacValidator get() {
        return providePreparation(module);
    }
}
