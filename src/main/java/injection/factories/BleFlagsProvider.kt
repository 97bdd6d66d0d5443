package injection.factories

import diagnostics.DiagnosticFlagsProvider
import diagnostics.MockBleProvisionedLocationsFlag
import io.reactivex.rxjava3.core.Observable as o_2
import javax.inject.Provider as a_2
import javax.inject.Singleton as b_2
import rx.extensions.replayLatest

@b_2
class BleFlagsProvider(
    private val flagsProvider: a_2<DiagnosticFlagsProvider>,
) {
    /**
     * A flag with no value yields an empty set, so subscribers never receive null.
     */
    fun observeEnabledFlags(): o_2<Set<Long>> =
        flagsProvider.get().observe(MockBleProvisionedLocationsFlag).map { update ->
            update.value ?: emptySet()
        }.replayLatest()
}
