/*
 * Singleton storage entry for the no-card reasons list under a fixed key, described by a Moshi
 * parameterized List<NoCardInCarReason> type because List::class alone loses the element type.
 */
package app.rental.fuel

import com.squareup.moshi.Types
import javax.inject.Singleton
import model.NoCardInCarReason
import storage.ReactiveStorage
import storage.ReactiveStorageValue

@Singleton
class NoCardInCarReasonsStorage(reactiveStorage: ReactiveStorage) :
    ReactiveStorageValue<List<NoCardInCarReason>>(
        reactiveStorage,
        "NO_CARDS_IN_CAR_REASONS",
        Types.newParameterizedType(List::class.java, NoCardInCarReason::class.java)
    )
