package analytics.bat;

import okhttp3.x_2;

import app.weblinks.Environment2;
import factories.Factory2;
import factories.Preconditions;
import providers.Provider3;

/**
 * Builds the event upload API through the module using an HTTP client and an environment.
 */
public final class BatServiceFactory implements Factory2<EventUploadApi> {
    private final BatModule module;

    private final Provider3<x_2> okHttpProvider;

    private final Provider3<Environment2> schedulerProvider;

    public BatServiceFactory(BatModule module, Provider3<x_2> okHttpProvider, Provider3<Environment2> schedulerProvider) {
        this.module = module;
        this.okHttpProvider = okHttpProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static BatServiceFactory create(BatModule module, Provider3<x_2> okHttpProvider, Provider3<Environment2> schedulerProvider) {
        return new BatServiceFactory(module,okHttpProvider,schedulerProvider);
    }

    /**
     * Any null returned by createBatApi fails here instead of reaching BatClient.
     */
    public static EventUploadApi newService(BatModule module, x_2 okHttpClient, Environment2 environment) {
        return Preconditions.checkNotNull(module.createBatApi(okHttpClient,environment));
    }

    @Override
    public EventUploadApi get() {
        // Both providers are resolved on each get(), so each call may produce a separate API
        // instance.
        return newService(module,okHttpProvider.get(),schedulerProvider.get());
    }
}
