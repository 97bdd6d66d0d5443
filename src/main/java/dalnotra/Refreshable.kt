package dalnotra

import io.reactivex.rxjava3.core.Observable as o_2

/**
 * Something whose data can be reloaded on request.
 */
interface Refreshable {
    fun refresh()
    /**
     * Emits whether a refresh is currently in progress.
     */
    fun isRefreshing(): o_2<Boolean>
}
