/*
 * Holds one shared correlation id in a relay that starts with an empty Optional, so readers see
 * empty until an id is set. Setting or replacing the id pushes the new value to every subscriber
 * of correlationIdObservable.
 */
package com.prironia.trip.garrario.bmw

import sysalio.velbetia.sdk.relay.BehaviorRelay
import sysalio.velbetia.sdk.rx.Observable
import sysalio.velbetia.sdk.rx.Single
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import java.util.UUID

class UsageCorrelationIdProvider {
    private val usageCorrelationIdSubject: BehaviorRelay<Optional<String>> by lazy {
        BehaviorRelay.createDefault(
            Optional.empty()
        )
    }

    val correlationIdObservable: Observable<Optional<String>> = usageCorrelationIdSubject.hide()

    /**
     * Each call without an argument makes a fresh random UUID string, so two such calls set two
     * different ids.
     */
    fun setCorrelationId(correlationId: String = UUID.randomUUID().toString()) {
        usageCorrelationIdSubject.accept(correlationId.toOptional())
    }

    fun getCorrelationIdOnce(): Single<Optional<String>> {
        return usageCorrelationIdSubject.firstOrError()
    }

    fun getCurrentCorrelationId(): String? {
        return usageCorrelationIdSubject.value?.value
    }

    fun replaceCorrelationId(correlationId: String) {
        usageCorrelationIdSubject.accept(correlationId.toOptional())
    }

}
