package app.lists

import app.daltemex.DaltemexVehicleCombiner
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class SearchResultRefresherFactory(private val daltemexProvider: Provider3<DaltemexVehicleCombiner>,
																	 private val timerScheduler: Provider3<Scheduler>) : Factory2<SearchResultRefresher> {

		/**
		 * Every call resolves both providers again and builds a new refresher. Nothing is cached.
		 */
		override fun get(): SearchResultRefresher {
				val daltemexProvider = this.daltemexProvider.get()
				val timerScheduler = this.timerScheduler.get()
				return createRefresher(daltemexProvider, timerScheduler)
		}

		companion object {
				@JvmStatic
				fun create(daltemexProvider: Provider3<DaltemexVehicleCombiner>,
									 timerScheduler: Provider3<Scheduler>): SearchResultRefresherFactory =
						SearchResultRefresherFactory(daltemexProvider, timerScheduler)

				/**
				 * Takes already resolved dependencies, bypassing the providers used by get.
				 */
				fun createRefresher(daltemexProvider: DaltemexVehicleCombiner,
														timerScheduler: Scheduler): SearchResultRefresher =
						SearchResultRefresher(daltemexProvider, timerScheduler)
		}
}
