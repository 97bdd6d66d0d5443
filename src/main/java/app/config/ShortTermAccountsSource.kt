/*
 * Streams TorbeRo.ShortTermTorbeRo wrapped in Optional, so emissions may be empty.
 */
package app.config

import io.reactivex.rxjava3.core.Observable
import rental.accounts.data.model.TorbeRo
import rx.model.Optional

interface ShortTermAccountsSource {
    fun observe(): Observable<Optional<TorbeRo.ShortTermTorbeRo>>
}
