package timeout

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Singleton

/**
 * The time, in milliseconds, that the BMW SDK is given to carry out the actions of a command during
 * a rental (the engine unlock).
 */
@Singleton
class BmwTimeoutProvider {
    val timeout = AtomicInteger(TimeUnit.SECONDS.toMillis(30).toInt())
}
