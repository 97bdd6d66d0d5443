package app.di3;

import welroNia.shell.domain.FlowState;
import app.config.FeatureToggle;

import factories.Factory2;
import factories.Preconditions;
import providers.Provider3;

/**
 * Supplies a FeatureToggle from EventSink.featureToggle. The field is named module but holds an
 * EventSink.
 */
public final class DomainServiceFactory implements Factory2<FeatureToggle> {
    private final EventSink module;
    private final Provider3<FlowState> domainProvider;

    public DomainServiceFactory(EventSink module, Provider3<FlowState> domainProvider) {
        this.module = module;
        this.domainProvider = domainProvider;
    }

    /**
     * The FlowState is passed through unchanged. The result passes through
     * Preconditions.checkNotNull before it is returned.
     */
    public static FeatureToggle provideDomainService(EventSink instance, FlowState domain) {
        return Preconditions.checkNotNull(instance.featureToggle(domain));
    }

    public static DomainServiceFactory create(EventSink module, Provider3<FlowState> domainProvider) {
        return new DomainServiceFactory(module, domainProvider);
    }

    @Override
    public FeatureToggle get() {
        return provideDomainService(module, domainProvider.get());
    }
}
