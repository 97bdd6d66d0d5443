/*
 * get() passes the held module to provideVelbeTiaConfig, which calls the module method of the same
 * name and null-checks the config before returning it.
 */
package app.di3;

import de.sysalio.odm.techonlysdk.VelbeTiaConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies VelbeTiaConfig from VelbeTiaModule.provideVelbeTiaConfig. It has no other dependency.
 */
public final class VelbeTiaConfigFactory implements Factory<VelbeTiaConfig> {
    private final VelbeTiaModule module;

    public VelbeTiaConfigFactory(VelbeTiaModule module) {
        this.module = module;
    }

    public static VelbeTiaConfigFactory create(VelbeTiaModule module) {
        return new VelbeTiaConfigFactory(module);
    }

    public static VelbeTiaConfig provideVelbeTiaConfig(VelbeTiaModule instance) {
        // A null VelbeTiaConfig throws NullPointerException. Nothing is cached, so each get()
        // calls the module again.
        return Preconditions.checkNotNull(instance.provideVelbeTiaConfig());
    }

    @Override
    public VelbeTiaConfig get() {
        return provideVelbeTiaConfig(this.module);
    }
}
