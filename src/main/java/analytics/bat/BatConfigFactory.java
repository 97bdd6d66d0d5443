/*
 * Provides the BackendApi built by BatModule.createBackendApi from an ApiCallLogger. Every get()
 * fetches a logger and calls the module anew, with no caching.
 */
package analytics.bat;

import api.BackendApi;
import app.config.ApiCallLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BatConfigFactory implements Factory<BackendApi> {
    private final BatModule module;

    /**
     * Supplies the ApiCallLogger given to createBackendApi.
     */
    private final Provider<ApiCallLogger> configSourceProvider;

    public BatConfigFactory(BatModule module, Provider<ApiCallLogger> configSourceProvider) {
        this.module = module;
        this.configSourceProvider = configSourceProvider;
    }

    public static BatConfigFactory create(BatModule module, Provider<ApiCallLogger> configSourceProvider) {
        return new BatConfigFactory(module,configSourceProvider);
    }

    public static BackendApi newConfig(BatModule module, ApiCallLogger configSource) {
        // A null from createBackendApi fails here with a NullPointerException.
        return Preconditions.checkNotNull(module.createBackendApi(configSource));
    }

    @Override
    public BackendApi get() {
        return newConfig(module,configSourceProvider.get());
    }
}
