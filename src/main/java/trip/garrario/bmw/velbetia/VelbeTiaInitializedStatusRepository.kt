/*
 * Tracks the SDK initialization status in a BehaviorRelay that starts as UNKNOWN. New subscribers
 * immediately see the latest status, and both query methods resolve from it.
 */
package trip.garrario.bmw.velbetia

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Singleton

@Singleton
class VelbeTiaInitializedStatusRepository {
    private val statusRelay = BehaviorRelay.createDefault(InitializationStatus.UNKNOWN)

    fun markSuccess() {
        statusRelay.accept(InitializationStatus.SUCCESS)
    }

    fun markError() {
        statusRelay.accept(InitializationStatus.ERROR)
    }

    /**
     * Uses the latest status at subscription. If ERROR is current, this yields false at once, even
     * if SUCCESS is marked later.
     */
    fun observeInitialized(): Single<Boolean> =
        statusRelay.filter { it != InitializationStatus.UNKNOWN }
            .firstOrError()
            .map { it == InitializationStatus.SUCCESS }

    /**
     * Completes only on SUCCESS. When ERROR is current it stays pending until a later markSuccess.
     */
    fun awaitInitialized(): Completable =
        statusRelay.filter { it == InitializationStatus.SUCCESS }
            .take(1)
            .ignoreElements()

    private enum class InitializationStatus {
        UNKNOWN,
        ERROR,
        SUCCESS
    }
}
