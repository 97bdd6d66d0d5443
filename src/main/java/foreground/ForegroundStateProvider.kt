package foreground

import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Singleton
import lifecycle.AppLifecycleListener

/**
 * Whether the app is in the foreground, as [ApplicationForegroundSupervisor] reports it.
 */
@Singleton
class ForegroundStateProvider : AppLifecycleListener {
    private val inForeground = AtomicBoolean(false)

    override fun onForeground() = inForeground.set(true)

    override fun onBackground() = inForeground.set(false)

    fun isInForeground(): Boolean = inForeground.get()
}
