/*
 * Maps the mock BLE provisioned-locations diagnostic flag to a set of longs, using an empty set
 * when the flag value is null.
 */
package injection.factories

import diagnostics.DiagnosticFlagsProvider
import diagnostics.MockBleProvisionedLocationsFlag
import io.reactivex.rxjava3.core.Observable
import javax.inject.Provider
import javax.inject.Singleton
import rx.extensions.replayLatest

@Singleton
class BleFlagsProvider(
    private val flagsProvider: Provider<DiagnosticFlagsProvider>,
) {
    /**
     * The diagnostic provider is fetched on each call, not when this object is built.
     */
    fun observeEnabledFlags(): Observable<Set<Long>> =
        flagsProvider.get().observe(MockBleProvisionedLocationsFlag).map { update ->
            update.value ?: emptySet()
        }.replayLatest()
}
