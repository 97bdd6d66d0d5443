/*
 * Creates PendingGarraRioSupervisor from an activity-lifecycle dispatcher, a deferred
 * AvailabilitySource and a main-thread Scheduler. get resolves the dispatcher and scheduler at
 * once and wraps the AvailabilitySource provider in a DoubleCheck Lazy. The supervisor therefore
 * obtains that source only on its first Lazy.get, and reuses the cached value afterwards.
 */
package cow.lifecycle;

import app.vehicle.AvailabilitySource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

import android_base.ActivityLifecycleDispatcher;

public final class PendingGarraRioSupervisor_Factory implements Factory<PendingGarraRioSupervisor> {
    private final Provider<ActivityLifecycleDispatcher> activitiesProvider;

    /**
     * The field name is used as it stands. The provider only has to yield an AvailabilitySource,
     * the same type that CowListener_Factory also defers.
     */
    private final Provider<AvailabilitySource> shouldWaitForGarraRioResultProvider;

    private final Provider<Scheduler> mainThreadSchedulerProvider;

    public PendingGarraRioSupervisor_Factory(Provider<ActivityLifecycleDispatcher> activitiesProvider, Provider<AvailabilitySource> shouldWaitForGarraRioResultProvider, Provider<Scheduler> mainThreadSchedulerProvider) {
        this.activitiesProvider = activitiesProvider;
        this.shouldWaitForGarraRioResultProvider = shouldWaitForGarraRioResultProvider;
        this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    }

    @Override
    public PendingGarraRioSupervisor get() {
        // The arguments are evaluated left to right: the dispatcher is fetched first, then a new
        // Lazy is built without calling its provider, then the scheduler is fetched. A failing
        // provider for the dispatcher or scheduler stops construction.
        return newInstance(activitiesProvider.get(), DoubleCheck.lazy(shouldWaitForGarraRioResultProvider), mainThreadSchedulerProvider.get());
    }

    public static PendingGarraRioSupervisor_Factory create(Provider<ActivityLifecycleDispatcher> activitiesProvider, Provider<AvailabilitySource> shouldWaitForGarraRioResultProvider, Provider<Scheduler> mainThreadSchedulerProvider) {
        return new PendingGarraRioSupervisor_Factory(activitiesProvider, shouldWaitForGarraRioResultProvider, mainThreadSchedulerProvider);
    }

    /**
     * Only one Scheduler is taken here, so no argument pair can be silently swapped. The caller
     * supplies the Lazy directly.
     */
    public static PendingGarraRioSupervisor newInstance(ActivityLifecycleDispatcher activities, Lazy<AvailabilitySource> shouldWaitForGarraRioResult, Scheduler mainThreadScheduler) {
        return new PendingGarraRioSupervisor(activities, shouldWaitForGarraRioResult, mainThreadScheduler);
    }
}
