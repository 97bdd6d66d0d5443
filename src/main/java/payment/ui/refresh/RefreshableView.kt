/*
 * A view that joins a combined refresh through the Completable that refreshEvents returns.
 */
package payment.ui.refresh

import io.reactivex.rxjava3.core.Completable

interface RefreshableView {

    fun refreshEvents(): Completable

}
