package app.di3;

import android.content.Context;

import de.sysalio.odm.techonlysdk.VelbeTiaStaticConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.weblinks.Environment;

/**
 * Factory for VelbeTiaStaticConfig; each get() resolves the Environment settings first, then the
 * Context, and passes both to the module.
 */
public final class VelbeTiaConfigFactory2 implements Factory<VelbeTiaStaticConfig> {
    private final VelbeTiaModule module;

    private final Provider<Environment> settingsProvider;

    private final Provider<Context> contextProvider;

    public VelbeTiaConfigFactory2(VelbeTiaModule module,
            Provider<Environment> settingsProvider,
            Provider<Context> contextProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
    }

    public static VelbeTiaConfigFactory2 create(VelbeTiaModule module,
            Provider<Environment> settingsProvider,
            Provider<Context> contextProvider) {
        return new VelbeTiaConfigFactory2(module, settingsProvider, contextProvider);
    }

    public static VelbeTiaStaticConfig provideConfig(VelbeTiaModule module, Environment settings,
            Context context) {
        // Argument order is settings, then context, matching provideVelbeTiaStaticConfig; the
        // result goes through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.provideVelbeTiaStaticConfig(settings, context));
    }

    @Override
    public VelbeTiaStaticConfig get() {
        return provideConfig(module, settingsProvider.get(), contextProvider.get());
    }
}
