package syvefen

import cow.rental.SyveFenCriteria
import io.reactivex.rxjava3.core.Observable

/**
 * The criteria for ending the rental, as COW sends them.
 */
interface SyveFenCriteriaObserver {
    fun observe(): Observable<List<SyveFenCriteria>>
}
