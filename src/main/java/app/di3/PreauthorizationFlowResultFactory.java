package app.di3;

import cow.rental.PreauthorizationFlowResult;

import factories.Factory2;
import factories.Preconditions;

/**
 * Supplies a PreauthorizationFlowResult from RentalModule.preauthorizationFlowResult. Each get()
 * asks the module again.
 */
public final class PreauthorizationFlowResultFactory implements Factory2<PreauthorizationFlowResult> {
    private final RentalModule module;

    public PreauthorizationFlowResultFactory(RentalModule module) {
        this.module = module;
    }

    public static PreauthorizationFlowResultFactory create(RentalModule module) {
        return new PreauthorizationFlowResultFactory(module);
    }

    /**
     * The module result passes through Preconditions.checkNotNull before it is returned.
     */
    public static PreauthorizationFlowResult providePreauthorizationFlowResult(RentalModule instance) {
        return Preconditions.checkNotNull(instance.preauthorizationFlowResult());
    }

    @Override
    public PreauthorizationFlowResult get() {
        return providePreauthorizationFlowResult(module);
    }
}
