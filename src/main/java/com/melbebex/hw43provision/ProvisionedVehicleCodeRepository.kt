package com.melbebex.hw43provision

import com.jakewharton.rxrelay3.BehaviorRelay as b_2
import io.reactivex.rxjava3.core.Observable as Observable2
import javax.inject.Singleton as Provides
import rx.model.Optional
import rx.model.toOptional

@Provides
class ProvisionedVehicleCodeRepository {

    private val codeRelay = b_2.create<Optional<String>>()

    /**
     * Repeating the same code does not cause the SDK to be provisioned again.
     */
    fun observeCode(): Observable2<Optional<String>> =
        codeRelay.distinctUntilChanged()

    /**
     * Null becomes an empty Optional, which observers treat as a signal to clean up the SDK.
     */
    fun setCode(code: String?) {
        codeRelay.accept(code.toOptional())
    }
}
