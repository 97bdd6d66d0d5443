package app.di3;

import java.util.List;
import java.util.Set;

import framework.Startable;

import factories.Factory2;
import factories.Preconditions;
import providers.Provider3;

/**
 * Turns a Set of Startable into a List through FrameworkModule.frameworkList. The order of that
 * List is decided by the module.
 */
public final class FrameworkListFactory implements Factory2<List<Startable>> {
    private final FrameworkModule module;
    private final Provider3<Set<Startable>> setProvider;

    public FrameworkListFactory(FrameworkModule module, Provider3<Set<Startable>> setProvider) {
        this.module = module;
        this.setProvider = setProvider;
    }

    public static FrameworkListFactory create(FrameworkModule module, Provider3<Set<Startable>> setProvider) {
        return new FrameworkListFactory(module, setProvider);
    }

    /**
     * The set is passed as given. What an empty set yields is up to the module.
     */
    public static List<Startable> provideFrameworkList(FrameworkModule instance, Set<Startable> startables) {
        return Preconditions.checkNotNull(instance.frameworkList(startables));
    }

    @Override
    public List<Startable> get() {
        return provideFrameworkList(module, setProvider.get());
    }
}
