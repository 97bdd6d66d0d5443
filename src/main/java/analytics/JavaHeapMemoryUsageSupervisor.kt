/*
 * Reports Java heap usage when the user moves between activities, once the memory-tracking feature
 * is enabled. After an enabled value arrives, an activity listener records the class name of each
 * started ComponentActivity in a two-entry set. When two names are held, it sends the older one as
 * source and the newer as destination, along with the current used and max heap.
 */
package analytics

import android_base.ActivityEvent
import android_base.ActivityLifecycleDispatcher
import androidx.activity.ComponentActivity
import commonutils.memory.MemoryUsageProvider
import io.reactivex.rxjava3.core.Scheduler
import feature.config.FeatureToggles
import framework.Startable
import dagger.Lazy
import javax.inject.Singleton
import java.util.LinkedHashSet
import rx.observers.subscribeStrictly as subscribeStrictlyObservable
import toggle.data.Feature

@Singleton
internal class JavaHeapMemoryUsageSupervisor(
    private val memoryUsageProvider: Lazy<MemoryUsageProvider>,
    private val activities: ActivityLifecycleDispatcher,
    private val analytics: Lazy<Analytics>,
    private val featureTogglesProvider: FeatureToggles,
    private val scheduler: Scheduler,
) : Startable {

    // Keeps only the two most recently started screens, dropping the oldest one.
    private val recentScreens = object : LinkedHashSet<String>() {
        // Example: adding C to [A, B] removes A and gives [B, C]. A name already held is not
        // re-added, so adding B to [A, B] leaves only [B].
        override fun add(element: String): Boolean {
            return if (hasTwoScreens()) {
                remove(first())
                super.add(element)
            } else {
                super.add(element)
            }
        }
    }

    /**
     * Feature updates are observed on the injected scheduler, and every true value registers
     * another activity listener.
     */
    override fun start() {
        featureTogglesProvider.observeEnabled(Feature.MEMORY_TRACKING)
            .observeOn(scheduler)
            .filter { it }
            .subscribeStrictlyObservable(onNext = {
                activities.addListener { activity, event ->
                    if (activity is ComponentActivity && event is ActivityEvent.Started) {
                        activity::class.simpleName?.let { recentScreens.add(it) }
                        if (recentScreens.hasTwoScreens()) {
                            // Trace: A starts and gives [A], so nothing is sent. B starts and A to
                            // B is sent. C starts and B to C is sent.
                            recentScreens.first().reportScreenTransition(recentScreens.last())
                        }
                    }
                }
            })
    }

    private fun LinkedHashSet<String>.hasTwoScreens(): Boolean = size == 2

    private fun String.reportScreenTransition(destinationScreen: String) =
        sendMemoryEvent(
            sourceActivity = this,
            destinationActivity = destinationScreen,
            javaHeapUsage = memoryUsageProvider.get().usedMemory,
            javaHeapLimit = memoryUsageProvider.get().maxMemory
        )

    private fun sendMemoryEvent(
        sourceActivity: String,
        destinationActivity: String,
        javaHeapUsage: Long,
        javaHeapLimit: Long,
    ) {
        // The mb suffix is appended to the raw values from the memory provider; no unit conversion
        // happens here.
        analytics.get().trackActionWithVarargs(
            name = "memory_tracking",
            "source_activity" to sourceActivity,
            "destination_activity" to destinationActivity,
            "heap_usage" to "${javaHeapUsage}mb",
            "heap_limit" to "${javaHeapLimit}mb",
        )
    }

    private companion object
}
