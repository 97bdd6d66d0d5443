/*
 * Reads the stored topic-factory string from reactive storage under a fixed key and provides
 * exactly one non-empty value, or fails.
 */
package com.prironia.cow.communication.topicfactory

import sysalio.velbetia.sdk.rxjava.Single
import com.prironia.storage.ReactiveStorage
import com.prironia.storage.ReactiveStorageRepository

class TopicFactoryDataRepository(
    val reactiveStorage: ReactiveStorage
) : ReactiveStorageRepository<String>(
    reactiveStorage,
    KEY_COW_TOPIC_FACTORY_DATA,
    String::class.java
) {
    fun observeTopicFactoryData(): Single<String> =
        observableGet()
            .map { optional ->
                val (topicFactoryData) = optional
                // Null or empty stored data makes require throw IllegalArgumentException, and the
                // Single emits that as an error.
                require(!topicFactoryData.isNullOrEmpty()) {
                    "Cannot perform this outgoing action without having the necessary data to create a topic" +
                        ", value $topicFactoryData"
                }
                topicFactoryData!!
            }
            .firstOrError()

    companion object {
        const val KEY_COW_TOPIC_FACTORY_DATA = "COW_TOPIC_FACTORY_DATA"
    }
}
