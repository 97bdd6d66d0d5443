/*
 * Dagger factory that builds a WebLinkBuilder from providers of Environment, LocaleHelper and
 * VehicleLabel. get() resolves the first two at once, wraps the third in a lazy and returns a new
 * WebLinkBuilder on every call.
 */
package app.weblinks

import app.config.VehicleLabel
import app.info.display.LocaleHelper

class WebLinkBuilderFactory(private val environment: javax.inject.Provider<Environment>,
        private val localeProvider: javax.inject.Provider<LocaleHelper>,
        private val device: javax.inject.Provider<VehicleLabel>) : dagger.internal.Factory<WebLinkBuilder> {
    override fun get(): WebLinkBuilder {
        // The device provider is wrapped through DoubleCheck.lazy and is read only when a link actually
        // needs the device label.
        return createWebLinkBuilder(environment.get(), localeProvider.get(), dagger.internal.DoubleCheck.lazy(device))
    }

    companion object {
        @JvmStatic
        fun create(environment: javax.inject.Provider<Environment>, localeProvider: javax.inject.Provider<LocaleHelper>,
                device: javax.inject.Provider<VehicleLabel>): WebLinkBuilderFactory = WebLinkBuilderFactory(environment, localeProvider, device)

        /**
         * Direct construction used by get(); it takes values that are already resolved, plus the
         * lazy device label.
         */
        fun createWebLinkBuilder(environment: Environment, localeProvider: LocaleHelper,
                device: dagger.Lazy<VehicleLabel>): WebLinkBuilder = WebLinkBuilder(environment, localeProvider, device)
    }
}
