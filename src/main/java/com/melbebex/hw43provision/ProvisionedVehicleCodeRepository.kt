/*
 * Holds the latest vehicle code in a behavior relay, empty when null, so new observers get the
 * current value at once and repeated values are filtered out.
 */
package com.melbebex.hw43provision

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import rx.model.Optional
import rx.model.toOptional

@Singleton
class ProvisionedVehicleCodeRepository {

    private val codeRelay = BehaviorRelay.create<Optional<String>>()

    fun observeCode(): Observable<Optional<String>> =
        codeRelay.distinctUntilChanged()

    fun setCode(code: String?) {
        codeRelay.accept(code.toOptional())
    }
}
