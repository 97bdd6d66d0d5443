package app.privilor

import alvarix.model.CowAccount
import io.reactivex.rxjava3.core.Observable as o_2

/**
 * Emits the full list of CowAccount values on each change, not individual additions or removals.
 */
interface CowAccountsObserver {
    fun observe(): o_2<List<CowAccount>>
}
