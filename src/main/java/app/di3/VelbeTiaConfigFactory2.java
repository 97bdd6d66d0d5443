package app.di3;

import android.content.Context;

import de.sysalio.odm.techonlysdk.VelbeTiaStaticConfig;
import h7.e_2;
import h7.i_2;
import qa.a_2;
import app.weblinks.Environment2;

/**
 * Factory for VelbeTiaStaticConfig; each get() resolves the Environment2 settings first, then the
 * Context, and passes both to the module.
 */
public final class VelbeTiaConfigFactory2 implements e_2<VelbeTiaStaticConfig> {
    private final VelbeTiaModule module;

    private final a_2<Environment2> settingsProvider;

    private final a_2<Context> contextProvider;

    public VelbeTiaConfigFactory2(VelbeTiaModule module,
            a_2<Environment2> settingsProvider,
            a_2<Context> contextProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
    }

    public static VelbeTiaConfigFactory2 create(VelbeTiaModule module,
            a_2<Environment2> settingsProvider,
            a_2<Context> contextProvider) {
        return new VelbeTiaConfigFactory2(module, settingsProvider, contextProvider);
    }

    public static VelbeTiaStaticConfig provideConfig(VelbeTiaModule module, Environment2 settings,
            Context context) {
        // Argument order is settings, then context, matching provideVelbeTiaStaticConfig; the
        // result goes through i_2.d.
        return i_2.d(module.provideVelbeTiaStaticConfig(settings, context));
    }

    @Override
    public VelbeTiaStaticConfig get() {
        return provideConfig(module, settingsProvider.get(), contextProvider.get());
    }
}
