/*
 * Groups a topic factory data repository and an analytics tracker behind one singleton. Clear and
 * put calls go straight to the repository, and a driver's state name is sent as an analytics
 * event.
 */
package cow.common

import app.config.AnalyticsTracker
import cow.communication.topicfactory.TopicFactoryDataRepository
import cow.driver.incoming.DriverData
import io.reactivex.rxjava3.core.Completable
import javax.inject.Singleton

@Singleton
class TopicFactoryDataRepositoryWrapper(private val repository: TopicFactoryDataRepository,
                                        private val analytics: AnalyticsTracker) {
  fun clean() {
    repository.clear()
  }

  fun completablePut(hardwareVersion: String): Completable = repository.completablePut(hardwareVersion)

  fun trackDriverState(data: DriverData) {
    analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.DriverState(data.state.name))
  }
}
