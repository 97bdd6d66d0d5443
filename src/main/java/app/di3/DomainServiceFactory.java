/*
 * get() resolves a FlowState from domainProvider and passes it through the static
 * provideDomainService to WelroNiaModule.provideShellDomainDelegate. The FeatureToggle returned
 * becomes the binding and is checked for null on the way out.
 */
package app.di3;

import welroNia.shell.domain.FlowState;
import app.config.FeatureToggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a FeatureToggle from WelroNiaModule.provideShellDomainDelegate. The field is named module but holds an
 * WelroNiaModule.
 */
public final class DomainServiceFactory implements Factory<FeatureToggle> {
    private final WelroNiaModule module;
    /**
     * Read on every get() call, so the toggle is derived from the FlowState current at that time
     * rather than one captured at construction.
     */
    private final Provider<FlowState> domainProvider;

    public DomainServiceFactory(WelroNiaModule module, Provider<FlowState> domainProvider) {
        this.module = module;
        this.domainProvider = domainProvider;
    }

    public static FeatureToggle provideDomainService(WelroNiaModule instance, FlowState domain) {
        return Preconditions.checkNotNull(instance.provideShellDomainDelegate(domain));
    }

    public static DomainServiceFactory create(WelroNiaModule module, Provider<FlowState> domainProvider) {
        return new DomainServiceFactory(module, domainProvider);
    }

    @Override
    public FeatureToggle get() {
        return provideDomainService(module, domainProvider.get());
    }
}
