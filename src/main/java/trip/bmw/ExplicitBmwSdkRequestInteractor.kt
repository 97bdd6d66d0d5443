/*
 * Carries explicit provisioning requests: requestProvisioning logs the reason and pushes the VIN
 * into a PublishRelay, which observeVins exposes.
 */
package trip.bmw

import androidUtils.LogScope
import app.logging3.Logger2 as Logger
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton

/**
 * Emits the VINs for which BMW SDK provisioning was requested explicitly.
 */
@Singleton
class ExplicitBmwSdkRequestInteractor {

    /**
     * A PublishRelay replays nothing, so VINs requested before a subscriber attaches never reach
     * that subscriber.
     */
    private val vinRelay: PublishRelay<String> = PublishRelay.create()

    fun observeVins(): Observable<String> {
        return vinRelay
    }

    fun requestProvisioning(vin: String, reason: ExplicitSdkRequestReason) {
        Logger.log(LogScope.BMW_SDK_PROVISIONING, "Explicit SDK provisioning requested, reason: ${reason.name}")
        vinRelay.accept(vin)
    }
}
