/*
 * Builds CowActivityLifecycleSupervisor objects from an activity-lifecycle dispatcher and a
 * CowApplicationLifecyclePresenter. create stores the two providers, and get resolves both and
 * passes them to newInstance, which calls the constructor.
 */
package cow.cow_listener;

import android_base.ActivityLifecycleDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CowActivityLifecycleSupervisor_Factory implements Factory<CowActivityLifecycleSupervisor> {
    private final Provider<ActivityLifecycleDispatcher> activitiesProvider;

    private final Provider<CowApplicationLifecyclePresenter> presenterProvider;

    public CowActivityLifecycleSupervisor_Factory(Provider<ActivityLifecycleDispatcher> activitiesProvider, Provider<CowApplicationLifecyclePresenter> presenterProvider) {
        this.activitiesProvider = activitiesProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CowActivityLifecycleSupervisor get() {
        // Both providers are resolved again on each call, and a new supervisor is constructed each
        // time. This factory caches nothing, so any sharing of the dispatcher or presenter depends
        // on the providers it was given.
        return newInstance(activitiesProvider.get(), presenterProvider.get());
    }

    public static CowActivityLifecycleSupervisor_Factory create(Provider<ActivityLifecycleDispatcher> activitiesProvider, Provider<CowApplicationLifecyclePresenter> presenterProvider) {
        return new CowActivityLifecycleSupervisor_Factory(activitiesProvider, presenterProvider);
    }

    /**
     * This skips the providers for callers that already hold both objects. The argument order is
     * the constructor's own.
     */
    public static CowActivityLifecycleSupervisor newInstance(ActivityLifecycleDispatcher activities, CowApplicationLifecyclePresenter presenter) {
        return new CowActivityLifecycleSupervisor(activities, presenter);
    }
}
