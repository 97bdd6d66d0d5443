package com.prironia.cow

import com.prironia.cow.client.MessagingClient
import com.prironia.cow.client.MqttClient
import com.prironia.cow.config.Configuration
import com.prironia.cow.rental.incoming.TimeoutsAlarm
import java.util.concurrent.Executor
import java.util.concurrent.Executors

private const val START_RENTAL_TIMEOUT_MILLIS = 20_000L

object CowComponent {

    /**
     * Replaceable factory; each call builds a new alarm with the 20 second start rental timeout.
     */
    var timeoutsAlarmProvider: () -> TimeoutsAlarm = {
        TimeoutsAlarm(
            START_RENTAL_TIMEOUT_MILLIS,
            sysalio.velbetia.sdk.e50.a.a()
        )
    }

    /**
     * A single thread runs queued work one task at a time, in submission order.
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

    /**
     * Created once on first use, so executorProvider must be swapped before anything touches the
     * executor.
     */
    val executor: Executor by lazy { executorProvider() }
}
