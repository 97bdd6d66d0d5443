package foreground

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import lifecycle.AppLifecycleListener

/**
 * Whether the app is in the foreground, as [ApplicationForegroundSupervisor] reports it.
 */
@Singleton
class ForegroundStateProvider : AppLifecycleListener {
    private val inForeground = BehaviorRelay.createDefault(false)

    override fun onForeground() = inForeground.accept(true)

    override fun onBackground() = inForeground.accept(false)

    fun isInForeground(): Boolean = inForeground.value!!

    /** The foreground state now and after every change. */
    fun observeForeground(): Observable<Boolean> = inForeground.distinctUntilChanged()
}
