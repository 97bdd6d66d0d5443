package cow.communication.topicfactory

import io.reactivex.rxjava3.core.Single
import storage.BaseStorage
import storage.ReactiveStorage

/**
 * Stores the data needed to build topics. Observing it fails when no non-empty value is stored.
 */
class TopicFactoryDataRepository(val reactiveStorage: ReactiveStorage) :
    BaseStorage<String>(reactiveStorage, KEY_COW_TOPIC_FACTORY_DATA, String::class.java) {

    companion object {
        const val KEY_COW_TOPIC_FACTORY_DATA = "COW_TOPIC_FACTORY_DATA"
    }

    /**
     * Takes only the first emitted value, so later updates are ignored; a null or empty value
     * fails the Single with IllegalArgumentException.
     */
    fun observeTopicFactoryData(): Single<String> =
        observableGet().map { (value) ->
            require(!value.isNullOrEmpty()) { "Cannot perform this outgoing action without having the necessary data to create a topic, value $value" }
            value
        }.firstOrError()
}
