/*
 * Publishes the set of location ids where BLE is provisioned, using the flag provider's set
 * whenever it is non-empty and the real set otherwise.
 */
package com.melbebex.hw43provision.location

import io.reactivex.rxjava3.core.Observable
import injection.factories.BleLocationIdsProvider as BleProvisionedCities
import injection.factories.BleFlagsProvider as MockedBleProvisionedCities
import io.reactivex.rxjava3.functions.BiFunction
import javax.inject.Singleton
import rx.extensions.toV1Observable

@Singleton
class BleCityRepository(
        private val bleProvisionedCities: BleProvisionedCities,
        private val mockedBleProvisionedCities: MockedBleProvisionedCities
) {

    /**
     * Because of defer, each subscriber gets its own combineLatest. Nothing is emitted until both
     * sources have emitted at least once.
     */
    val locationIds: Observable<Set<Long>> = Observable.defer { combineLocationIds() }.toV1Observable()

    private fun combineLocationIds() =
            Observable.combineLatest(
                    mockedBleProvisionedCities.observeEnabledFlags(),
                    bleProvisionedCities.observeBleLocationIds(),
                    MockLocationPreference
            )

    private object MockLocationPreference : BiFunction<Set<Long>, Set<Long>, Set<Long>> {
        // For example, a flag set of {5} with a real set of {1, 2} gives {5}, and an empty flag
        // set gives {1, 2}.
        override fun apply(mockLocationIds: Set<Long>, realLocationIds: Set<Long>): Set<Long> =
                if (mockLocationIds.isNotEmpty()) mockLocationIds else realLocationIds
    }
}
