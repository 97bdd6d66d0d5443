/*
 * Supplies FeatureTogglesRepository instances to dependency injection as a Dagger factory. The
 * class keeps one Provider per dependency, and get() pulls a value from each and hands them to
 * build, which calls the repository constructor, so every get() call yields a new repository.
 * create is the static way to make the factory from providers, while build serves callers that
 * already hold the dependencies.
 */
package feature.config

import android_base.AppIdentifiers
import app.featureflag.FeatureToggleStore
import app.featureflag.WhiteListStore
import connectivity.NetworkConnectivityProvider
import diagnostics.DiagnosticFlagsProvider
import dagger.internal.Factory
import feature.toggles.FeatureTogglesRepository as FeatureTogglesApi
import javax.inject.Provider

/**
 * FeatureTogglesApi is an import alias for feature.toggles.FeatureTogglesRepository, while the
 * produced type is the FeatureTogglesRepository of this package, so the two names refer to
 * different types.
 */
class FeatureConfigProvider(
    private val togglesApi: Provider<FeatureTogglesApi>,
    private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
    private val featureRepository: Provider<FeatureToggleStore>,
    private val whiteListRepository: Provider<WhiteListStore>,
    private val networkConnectivityProvider: Provider<NetworkConnectivityProvider>,
    private val appIdentifiers: Provider<AppIdentifiers>,
) : Factory<FeatureTogglesRepository> {
    /**
     * Each Provider is resolved only when get() is called, not when the factory is created.
     */
    override fun get() = build(
        togglesApi = togglesApi.get(),
        diagnosticFlagsProvider = diagnosticFlagsProvider.get(),
        featureRepository = featureRepository.get(),
        whiteListRepository = whiteListRepository.get(),
        networkConnectivityProvider = networkConnectivityProvider.get(),
        appIdentifiers = appIdentifiers.get(),
    )

    companion object {
        // @JvmStatic lets Java call create as a static method on FeatureConfigProvider; build has
        // no such annotation and is reached through Companion from Java.
        @JvmStatic
        fun create(
            togglesApi: Provider<FeatureTogglesApi>,
            diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
            featureRepository: Provider<FeatureToggleStore>,
            whiteListRepository: Provider<WhiteListStore>,
            networkConnectivityProvider: Provider<NetworkConnectivityProvider>,
            appIdentifiers: Provider<AppIdentifiers>,
        ) = FeatureConfigProvider(
            togglesApi = togglesApi,
            diagnosticFlagsProvider = diagnosticFlagsProvider,
            featureRepository = featureRepository,
            whiteListRepository = whiteListRepository,
            networkConnectivityProvider = networkConnectivityProvider,
            appIdentifiers = appIdentifiers,
        )

        // Arguments are passed by name, so their order here need not match the constructor's
        // parameter order.
        fun build(
            togglesApi: FeatureTogglesApi,
            diagnosticFlagsProvider: DiagnosticFlagsProvider,
            featureRepository: FeatureToggleStore,
            whiteListRepository: WhiteListStore,
            networkConnectivityProvider: NetworkConnectivityProvider,
            appIdentifiers: AppIdentifiers,
        ) = FeatureTogglesRepository(
            togglesApi = togglesApi,
            featureRepository = featureRepository,
            whiteListRepository = whiteListRepository,
            networkConnectivityProvider = networkConnectivityProvider,
            appIdentifiers = appIdentifiers,
            diagnosticFlagsProvider = diagnosticFlagsProvider,
        )
    }
}
