/*
 * Provides the EventUploadApi produced by BatModule.createBatApi from an OkHttpClient and an
 * Environment. Both are pulled from their providers eagerly on each get(), and the module is
 * called again every time. Any reuse of the API object has to come from scoping outside this
 * factory.
 */
package analytics.bat;

import okhttp3.OkHttpClient;

import app.weblinks.Environment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BatServiceFactory implements Factory<EventUploadApi> {
    private final BatModule module;

    private final Provider<OkHttpClient> okHttpProvider;

    /**
     * Supplies the Environment passed as createBatApi's second argument.
     */
    private final Provider<Environment> schedulerProvider;

    public BatServiceFactory(BatModule module, Provider<OkHttpClient> okHttpProvider, Provider<Environment> schedulerProvider) {
        this.module = module;
        this.okHttpProvider = okHttpProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static BatServiceFactory create(BatModule module, Provider<OkHttpClient> okHttpProvider, Provider<Environment> schedulerProvider) {
        return new BatServiceFactory(module,okHttpProvider,schedulerProvider);
    }

    public static EventUploadApi newService(BatModule module, OkHttpClient okHttpClient, Environment environment) {
        return Preconditions.checkNotNull(module.createBatApi(okHttpClient,environment));
    }

    @Override
    public EventUploadApi get() {
        return newService(module,okHttpProvider.get(),schedulerProvider.get());
    }
}
