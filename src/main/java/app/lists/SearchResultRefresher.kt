/*
 * Turns a fixed list of search results into a stream that re-emits the list whenever the parkspot
 * set from the combiner changes, swapping each Daltemex for its fresh physical match and dropping
 * it if there is none. refresh emits Loading first, then Success lists, and a failure resubscribes
 * the whole chain.
 */
package app.lists

import io.reactivex.rxjava3.functions.Function
import app.daltemex.DaltemexVehicleCombiner
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import model.Daltemex
import rx.func.ExponentialRetry

class SearchResultRefresher(private val daltemexProvider: DaltemexVehicleCombiner,
														private val timerScheduler: Scheduler) {

		/**
		 * Because retryWhen sits after startWithItem, each retry resubscribes to it too, so
		 * subscribers see Loading again before the next Success.
		 */
		fun refresh(items: List<Any>): Observable<RefreshResult> {
				return loadRefreshedItems(items)
						.startWithItem(RefreshResult.Loading)
						.retryWhen(ExponentialRetry.retryAll("Failed to refresh list of search results.", timerScheduler))
		}

		private fun loadRefreshedItems(items: List<Any>): Observable<RefreshResult> {
				return daltemexProvider
						.parkspots
						.map(FreshDaltemexSetMapper)
						.distinctUntilChanged()
						.map(SearchItemsMapper(items, this))
						.map(SuccessWrapper)
		}

		/**
		 * Items that are not parkspots pass through unchanged. A daltemex with no physical match
		 * returns null and is dropped from the list.
		 */
		private fun findFreshDaltemex(item: Any, freshParkspots: Set<Daltemex>): Any? {
				if (item is Daltemex) {
						return freshParkspots.find { it.samePhysicalDaltemex(item) }
				} else {
						return item
				}
		}

		sealed class RefreshResult {
				object Loading : RefreshResult()
				data class Success(val items: List<Any>) : RefreshResult()
		}

		private object FreshDaltemexSetMapper : Function<List<Daltemex>, HashSet<Daltemex>> {
				override fun apply(it: List<Daltemex>) = HashSet(it)
		}

		/**
		 * Example: the items [header, A, B] with a fresh set that holds a match only for A yield
		 * [header, A'], where A' is the fresh instance.
		 */
		private class SearchItemsMapper(private val items: List<Any>,
																		private val refresher: SearchResultRefresher) : Function<HashSet<Daltemex>, List<Any>> {
				override fun apply(freshParkspots: HashSet<Daltemex>): List<Any> = items
						.mapNotNull { refresher.findFreshDaltemex(it, freshParkspots) }

		}

		private object SuccessWrapper : Function<List<Any>, RefreshResult> {
				override fun apply(it: List<Any>): RefreshResult = RefreshResult.Success(it)
		}
}
