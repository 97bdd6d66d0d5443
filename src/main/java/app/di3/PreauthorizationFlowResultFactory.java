/*
 * Supplies a PreauthorizationFlowResult read from RentalModule.getPreauthorizationFlowResult.
 * get() delegates to the static method, which calls the getter each time and null-checks the
 * value.
 */
package app.di3;

import cow.rental.PreauthorizationFlowResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreauthorizationFlowResultFactory implements Factory<PreauthorizationFlowResult> {
    private final RentalModule module;

    public PreauthorizationFlowResultFactory(RentalModule module) {
        this.module = module;
    }

    public static PreauthorizationFlowResultFactory create(RentalModule module) {
        return new PreauthorizationFlowResultFactory(module);
    }

    public static PreauthorizationFlowResult providePreauthorizationFlowResult(RentalModule instance) {
        // Every get() calls the getter again; a null result throws NullPointerException.
        return Preconditions.checkNotNull(instance.getPreauthorizationFlowResult());
    }

    @Override
    public PreauthorizationFlowResult get() {
        return providePreauthorizationFlowResult(module);
    }
}
