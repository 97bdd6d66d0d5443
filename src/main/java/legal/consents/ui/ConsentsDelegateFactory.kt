/*
 * Builds ConsentsDelegate instances for Dagger from providers of its four dependencies. Each get()
 * call reads every provider once and constructs a new delegate, so repeated calls return separate
 * objects unless the caller caches them.
 */
package legal.consents.ui

import androidx.activity.ComponentActivity
import diagnostics.DiagnosticFlagsProvider
import dagger.internal.Factory
import app.info.display.LocaleHelper
import javax.inject.Provider
import app.consents.EnabledServicesStorage

class ConsentsDelegateFactory(
    private val activityProvider: Provider<ComponentActivity>,
    private val localeProviderProvider: Provider<LocaleHelper>,
    private val consentsRepoProvider: Provider<EnabledServicesStorage>,
    private val diagnosticFlagsProviderProvider: Provider<DiagnosticFlagsProvider>
) : Factory<ConsentsDelegate> {
    override fun get(): ConsentsDelegate = createConsentsDelegate(
        activityProvider.get(),
        localeProviderProvider.get(),
        consentsRepoProvider.get(),
        diagnosticFlagsProviderProvider.get()
    )

    companion object {
        // Only wraps the providers; none of them is read until get() runs.
        @JvmStatic
        fun create(
            activityProvider: Provider<ComponentActivity>,
            localeProviderProvider: Provider<LocaleHelper>,
            consentsRepoProvider: Provider<EnabledServicesStorage>,
            diagnosticFlagsProviderProvider: Provider<DiagnosticFlagsProvider>
        ): ConsentsDelegateFactory = ConsentsDelegateFactory(
            activityProvider,
            localeProviderProvider,
            consentsRepoProvider,
            diagnosticFlagsProviderProvider
        )

        // Plain constructor call, usable without providers when the dependencies are already at
        // hand.
        fun createConsentsDelegate(
            activity: ComponentActivity,
            localeProvider: LocaleHelper,
            consentsRepo: EnabledServicesStorage,
            diagnosticFlagsProvider: DiagnosticFlagsProvider,
        ): ConsentsDelegate = ConsentsDelegate(
            activity,
            localeProvider,
            consentsRepo,
            diagnosticFlagsProvider
        )
    }
}
