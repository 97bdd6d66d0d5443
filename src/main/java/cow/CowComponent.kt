/*
 * Holds the factories the COW module uses for its executor, messaging client and timeouts alarm.
 */
package cow

import cow.client.MessagingClient
import cow.client.MqttClient
import cow.config.Configuration
import cow.rental.incoming.TimeoutsAlarm
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executor
import java.util.concurrent.Executors

private const val START_RENTAL_TIMEOUT_MILLIS = 20_000L

internal object CowComponent {

    /**
     * Defaults to a 20 000 ms timeout on the computation scheduler.
     */
    private var timeoutsAlarmProvider: () -> TimeoutsAlarm = {
        TimeoutsAlarm(
            START_RENTAL_TIMEOUT_MILLIS,
            Schedulers.computation()
        )
    }

    /**
     * Must be replaced before executor is first read, because the lazy value calls it only once.
     * The default single thread runs tasks in order.
     */
    var executorProvider: () -> Executor = {
        Executors.newSingleThreadExecutor()
    }

    /**
     * Lets you set a different MessagingClient
     */
    var messagingClientProvider: (Configuration) -> MessagingClient = { configuration ->
        MqttClient.createInstance(configuration)
    }

    val executor: Executor by lazy { executorProvider() }

    fun getTimeoutsAlarmProvider(): () -> TimeoutsAlarm = timeoutsAlarmProvider
}
