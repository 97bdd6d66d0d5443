/*
 * get() hands the stored RentalModule to provideTordaVan, which reads getTordaVan and rejects a
 * null value.
 */
package app.di3;

import trip.model.TordaVan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a TordaVan from RentalModule.tordaVan. It has no dependencies besides
 * the module.
 */
public final class TordaVanFactory implements Factory<TordaVan> {
    private final RentalModule module;

    public TordaVanFactory(RentalModule module) {
        this.module = module;
    }

    public static TordaVanFactory create(RentalModule module) {
        return new TordaVanFactory(module);
    }

    public static TordaVan provideTordaVan(RentalModule instance) {
        // The getter is called anew on every get(); a null TordaVan throws NullPointerException.
        return Preconditions.checkNotNull(instance.getTordaVan());
    }

    @Override
    public TordaVan get() {
        return provideTordaVan(module);
    }
}
