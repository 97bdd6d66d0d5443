/*
 * Broadcasts enabled flags only to current subscribers, so a late subscriber misses earlier
 * values, and callers receive a read-only view of the relay.
 */
package trip

import com.jakewharton.rxrelay3.PublishRelay
import javax.inject.Singleton
import io.reactivex.rxjava3.core.Observable

@Singleton
class ConnectivityEnabledRelay {

    private val enabledRelay: PublishRelay<Boolean> = PublishRelay.create()

    fun setEnabled(enabled: Boolean) {
        enabledRelay.accept(enabled)
    }

    fun observeEnabled(): Observable<Boolean> {
        return enabledRelay.hide()
    }
}
