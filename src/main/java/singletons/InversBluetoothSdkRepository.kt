package singletons

import javax.inject.Singleton
import bluetooth.sdk.InversBluetoothDevice
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import rx.model.Optional
import rx.model.toOptional

/*
Holds the Invers SDK instance shared across the app and lets callers observe it.
 */
@Singleton
class InversBluetoothSdkRepository {
    /**
     * The default keeps a value in the relay at all times. It is an empty Optional until setSdk is
     * called.
     */
    private val relay = BehaviorRelay.createDefault(Optional.empty<InversBluetoothDevice>())

    fun getSdk(): InversBluetoothDevice? = checkNotNull(relay.value).value

    /**
     * Setting an equal value again does not emit a second time.
     */
    fun observeSdk(): Observable<Optional<InversBluetoothDevice>> = relay.distinctUntilChanged()

    fun setSdk(sdk: InversBluetoothDevice?) {
        // Passing null clears the SDK to an empty Optional.
        relay.accept(sdk.toOptional())
    }
}
