package analytics.bat;

import api.BackendApi;
import app.config.ApiCallLogger;
import factories.Factory2;
import factories.Preconditions;
import providers.Provider3;

/**
 * Builds the BackendApi through the module from an ApiCallLogger.
 */
public final class BatConfigFactory implements Factory2<BackendApi> {
    private final BatModule module;

    private final Provider3<ApiCallLogger> configSourceProvider;

    public BatConfigFactory(BatModule module, Provider3<ApiCallLogger> configSourceProvider) {
        this.module = module;
        this.configSourceProvider = configSourceProvider;
    }

    public static BatConfigFactory create(BatModule module, Provider3<ApiCallLogger> configSourceProvider) {
        return new BatConfigFactory(module,configSourceProvider);
    }

    public static BackendApi newConfig(BatModule module, ApiCallLogger configSource) {
        // A null from createBackendApi is rejected immediately.
        return Preconditions.checkNotNull(module.createBackendApi(configSource));
    }

    @Override
    public BackendApi get() {
        return newConfig(module,configSourceProvider.get());
    }
}
