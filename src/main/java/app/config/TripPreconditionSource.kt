package app.config

import io.reactivex.rxjava3.core.Single
import trip.preconditions.PreconditionsOutcome

/**
 * Provides information about precondition sequence for starting trips
 */
interface TripPreconditionSource {

    /**
     * Sealed so that precondition topics stay an exhaustive closed set.
     */
    sealed interface PreconditionTopic {
        object DefaultPreconditionTopic: PreconditionTopic
    }

    /**
     * Runs the precondition sequence for the given topic and emits one outcome.
     */
    fun checkPreconditions(topic: PreconditionTopic): Single<PreconditionsOutcome>

}
