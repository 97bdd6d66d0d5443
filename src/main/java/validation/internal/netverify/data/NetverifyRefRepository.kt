package validation.internal.netverify.data

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import rx.model.Optional
import rx.model.toOptional

/**
 * The app's reference of the scan under way (the customer reference that the scanner is given),
 * kept for the scan's result.
 */
class NetverifyRefRepository {
    private val relay = BehaviorRelay.createDefault(Optional.empty<String>())

    fun set(refId: String) = relay.accept(refId.toOptional())

    fun observableGet(): Observable<Optional<String>> = relay
}
