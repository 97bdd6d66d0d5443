package app.weblinks

import app.config.VehicleLabel
import app.info.display.LocaleHelper

/**
 * Holds providers instead of values, so each get() call reads the current environment and locale
 * helper.
 */
class WebLinkBuilderFactory(private val environment: qa.a_2<Environment>,
        private val localeProvider: qa.a_2<LocaleHelper>,
        private val device: qa.a_2<VehicleLabel>) : h7.e_2<WebLinkBuilder> {
    override fun get(): WebLinkBuilder {
        // The device provider is wrapped through h7.d_2.b and is read only when a link actually
        // needs the device label.
        return createWebLinkBuilder(environment.get(), localeProvider.get(), h7.d_2.b(device))
    }

    companion object {
        @JvmStatic
        fun create(environment: qa.a_2<Environment>, localeProvider: qa.a_2<LocaleHelper>,
                device: qa.a_2<VehicleLabel>): WebLinkBuilderFactory = WebLinkBuilderFactory(environment, localeProvider, device)

        /**
         * This is the single construction point used by get().
         */
        fun createWebLinkBuilder(environment: Environment, localeProvider: LocaleHelper,
                device: g7.a_2<VehicleLabel>): WebLinkBuilder = WebLinkBuilder(environment, localeProvider, device)
    }
}
