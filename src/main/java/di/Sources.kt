package di

import app.retry2.Base64Decoder
import io.reactivex.rxjava3.core.Scheduler

/**
 * What the providers of this package read: the Base64 decoder of [ClientProvider], the text of
 * [StringProvider] and the two schedulers of [ServiceProvider] and [SecondaryServiceProvider].
 */
interface ClientSource {
    val client: Base64Decoder
}

interface StringSource {
    val string: String
}

interface ServiceModule {
    val scheduler: Scheduler
    val secondaryScheduler: Scheduler
}
