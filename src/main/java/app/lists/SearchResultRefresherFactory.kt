/*
 * A Dagger-style factory that builds a new SearchResultRefresher on every get call and reads both
 * providers at that moment.
 */
package app.lists

import app.daltemex.DaltemexVehicleCombiner
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class SearchResultRefresherFactory(private val daltemexProvider: Provider<DaltemexVehicleCombiner>,
																	 private val timerScheduler: Provider<Scheduler>) : Factory<SearchResultRefresher> {

		/**
		 * Calls get on each Provider per invocation, so which instances are returned depends on
		 * how those providers are scoped.
		 */
		override fun get(): SearchResultRefresher {
				val daltemexProvider = this.daltemexProvider.get()
				val timerScheduler = this.timerScheduler.get()
				return createRefresher(daltemexProvider, timerScheduler)
		}

		companion object {
				@JvmStatic
				fun create(daltemexProvider: Provider<DaltemexVehicleCombiner>,
									 timerScheduler: Provider<Scheduler>): SearchResultRefresherFactory =
						SearchResultRefresherFactory(daltemexProvider, timerScheduler)

				/**
				 * A direct construction path that needs no Provider when both dependencies are
				 * already at hand.
				 */
				fun createRefresher(daltemexProvider: DaltemexVehicleCombiner,
														timerScheduler: Scheduler): SearchResultRefresher =
						SearchResultRefresher(daltemexProvider, timerScheduler)
		}
}
