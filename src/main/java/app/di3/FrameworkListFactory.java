/*
 * get() resolves the Set of Startable from setProvider and passes it through the static
 * provideFrameworkList to the module, whose List becomes the binding. The factory adds no
 * ordering, filtering or copying of its own, and it resolves the set again on each call.
 */
package app.di3;

import java.util.List;
import java.util.Set;

import framework.Startable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Turns a Set of Startable into a List through AllModulesSupervisorsModule.provideAllModules. The order of that
 * List is decided by the module.
 */
public final class FrameworkListFactory implements Factory<List<Startable>> {
    private final AllModulesSupervisorsModule module;
    private final Provider<Set<Startable>> setProvider;

    public FrameworkListFactory(AllModulesSupervisorsModule module, Provider<Set<Startable>> setProvider) {
        this.module = module;
        this.setProvider = setProvider;
    }

    public static FrameworkListFactory create(AllModulesSupervisorsModule module, Provider<Set<Startable>> setProvider) {
        return new FrameworkListFactory(module, setProvider);
    }

    public static List<Startable> provideFrameworkList(AllModulesSupervisorsModule instance, Set<Startable> startables) {
        // checkNotNull guards only the returned List, not its elements; a null List throws
        // NullPointerException.
        return Preconditions.checkNotNull(instance.provideAllModules(startables));
    }

    @Override
    public List<Startable> get() {
        return provideFrameworkList(module, setProvider.get());
    }
}
