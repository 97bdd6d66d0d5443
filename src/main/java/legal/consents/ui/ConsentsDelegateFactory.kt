package legal.consents.ui

import androidx.activity.ComponentActivity
import diagnostics.DiagnosticFlagsProvider
import dagger.internal.Factory as Factory2
import app.info.display.LocaleHelper
import javax.inject.Provider as Provider3
import app.consents.EnabledServicesStorage

class ConsentsDelegateFactory(
    private val activityProvider: Provider3<ComponentActivity>,
    private val localeProviderProvider: Provider3<LocaleHelper>,
    private val consentsRepoProvider: Provider3<EnabledServicesStorage>,
    private val diagnosticFlagsProviderProvider: Provider3<DiagnosticFlagsProvider>
) : Factory2<ConsentsDelegate> {
    /**
     * Each call builds a new delegate from fresh provider values; nothing is cached.
     */
    override fun get(): ConsentsDelegate = createConsentsDelegate(
        activityProvider.get(),
        localeProviderProvider.get(),
        consentsRepoProvider.get(),
        diagnosticFlagsProviderProvider.get()
    )

    companion object {
        // JvmStatic lets Java callers use create without going through the companion instance.
        @JvmStatic
        fun create(
            activityProvider: Provider3<ComponentActivity>,
            localeProviderProvider: Provider3<LocaleHelper>,
            consentsRepoProvider: Provider3<EnabledServicesStorage>,
            diagnosticFlagsProviderProvider: Provider3<DiagnosticFlagsProvider>
        ): ConsentsDelegateFactory = ConsentsDelegateFactory(
            activityProvider,
            localeProviderProvider,
            consentsRepoProvider,
            diagnosticFlagsProviderProvider
        )

        // Exposed so a delegate can be built from ready instances without wrapping them in
        // providers.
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
