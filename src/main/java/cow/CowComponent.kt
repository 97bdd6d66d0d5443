package cow

import cow.client.MessagingClient
import cow.client.MqttClient
import cow.config.Configuration
import cow.rental.incoming.TimeoutsAlarm
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * What the COW classes build their collaborators with; the providers can be swapped before use.
 */
internal object CowComponent {

    /** A start rental request that got no answer within this time has timed out. */
    private const val START_RENTAL_TIMEOUT_MILLIS = 20_000L

    private var timeoutsAlarmProvider: () -> TimeoutsAlarm = {
        TimeoutsAlarm(START_RENTAL_TIMEOUT_MILLIS, Schedulers.computation())
    }

    /** One thread runs the queued start and stop work in order. */
    var executorProvider: () -> Executor = { Executors.newSingleThreadExecutor() }

    /** The MQTT client of a configuration. */
    var messagingClientProvider: (Configuration) -> MessagingClient = { configuration ->
        MqttClient.createInstance(configuration)
    }

    /** Created on first use, so [executorProvider] must be swapped before that. */
    val executor: Executor by lazy { executorProvider() }

    fun getTimeoutsAlarmProvider(): () -> TimeoutsAlarm = timeoutsAlarmProvider
}
