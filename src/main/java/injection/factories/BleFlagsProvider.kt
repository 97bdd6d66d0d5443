package injection.factories

import diagnostics.DiagnosticFlagsProvider
import diagnostics.MockBleProvisionedLocationsFlag
import fa.o_2
import app.inject.a_2
import p8.b_2
import rx.extensions.replayLatest

@b_2
class BleFlagsProvider(
    private val flagsProvider: a_2<DiagnosticFlagsProvider>,
) {
    /**
     * A flag with no value yields an empty set, so subscribers never receive null.
     */
    fun observeEnabledFlags(): o_2<Set<Long>> =
        flagsProvider.get().observe(MockBleProvisionedLocationsFlag).H0 { update ->
            update.value ?: emptySet()
        }.replayLatest()
}
