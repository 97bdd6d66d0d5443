/*
 * Builds the VelbeTia configuration and its supporting services. The optional constructor
 * arguments act as overrides: when given, they replace the device id provider and initializer that
 * are otherwise injected into the provider methods. The static config combines a fixed config URI,
 * the context, a URL taken from the environment and the manual NorroRiaMode.
 */
package app.di3

import android.content.Context
import app.weblinks.Environment
import de.sysalio.odm.techonlysdk.VelbeTiaConfig
import de.sysalio.odm.techonlysdk.VelbeTiaStaticConfig
import de.sysalio.odm.techonlysdk.components.vehicle.historization.NorroRiaMode
import javax.inject.Singleton
import trip.garrario.bmw.integrity.VelbeTiaIntegrityChecker
import trip.garrario.bmw.service.BmwSdkDeviceIdProvider
import trip.garrario.bmw.service.DeviceIdentifiable
import trip.garrario.bmw.velbetia.VelbeTiaDisposable
import trip.garrario.bmw.velbetia.VelbeTiaInitializer
import java.net.URI
import java.net.URL

class VelbeTiaModule(
    private val velbeTiaInitializerProvider: (() -> VelbeTiaDisposable)? = null,
    private val deviceIdProvider: DeviceIdentifiable? = null,
) {
    @Singleton
    fun provideVelbeTiaConfig(): VelbeTiaConfig {
        return VelbeTiaConfig.Builder().build()
    }

    @Singleton
    fun provideDeviceIdProvider(
        defaultVelbeTiaIdProvider: BmwSdkDeviceIdProvider
    ): DeviceIdentifiable {
        // A provider passed to the constructor wins; the injected default is used only when none
        // was given.
        return deviceIdProvider ?: defaultVelbeTiaIdProvider
    }

    @Singleton
    fun provideVelbeTiaInitializer(
        defaultVelbeTiaInitializer: VelbeTiaInitializer
    ): VelbeTiaDisposable {
        // The lambda runs on each call of this method and creates the override at that moment;
        // without a lambda the injected default initializer is returned.
        return velbeTiaInitializerProvider?.invoke() ?: defaultVelbeTiaInitializer
    }

    @Singleton
    fun provideIntegrityChecker(): VelbeTiaIntegrityChecker {
        return VelbeTiaIntegrityChecker()
    }

    /**
     * Building the URL throws MalformedURLException when the environment's configuration URL
     * string is not well-formed.
     */
    @Singleton
    fun provideVelbeTiaStaticConfig(
        environment: Environment,
        context: Context
    ): VelbeTiaStaticConfig = VelbeTiaStaticConfig(
        configUri,
        context,
        URL(environment.bmwSdkConfigurationUrl),
        NorroRiaMode.MANUAL
    )

    companion object {
        // Created once with the companion object and shared by every static config this module
        // builds.
        private val configUri = URI("quamevia-base.config")
    }
}
