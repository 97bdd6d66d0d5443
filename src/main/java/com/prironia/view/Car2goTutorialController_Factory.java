/*
 * Creates Car2goTutorialController instances from two providers and a members injector. Each get
 * call builds a new controller from the providers' current values and returns the result of
 * passing it, together with the injector, to c_2.a.
 */
package com.prironia.view;

import a.a.b_2;
import a.a.c_2;

import android.app.Activity;

import c.a.a_2;

import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public final class Car2goTutorialController_Factory implements b_2<Car2goTutorialController> {
    private final a.b_2<Car2goTutorialController> car2goTutorialControllerMembersInjector;
    private final a_2<Activity> activityProvider;
    private final a_2<SharedPreferenceWrapper> preferencesProvider;

    public Car2goTutorialController_Factory(
            a.b_2<Car2goTutorialController> car2goTutorialControllerMembersInjector,
            a_2<Activity> activityProvider,
            a_2<SharedPreferenceWrapper> preferencesProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
        // stored without any check.
        assert car2goTutorialControllerMembersInjector != null;
        this.car2goTutorialControllerMembersInjector = car2goTutorialControllerMembersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Car2goTutorialController get() {
        // The activity and preferences are fetched from their providers on each call, so every
        // result is a newly constructed controller.
        return c_2.a(
                car2goTutorialControllerMembersInjector,
                new Car2goTutorialController(
                        activityProvider.get(),
                        preferencesProvider.get()));
    }

    /**
     * Static helper that returns the same thing as calling the constructor with these three
     * arguments.
     */
    public static b_2<Car2goTutorialController> create(
            a.b_2<Car2goTutorialController> car2goTutorialControllerMembersInjector,
            a_2<Activity> activityProvider,
            a_2<SharedPreferenceWrapper> preferencesProvider) {
        return new Car2goTutorialController_Factory(
                car2goTutorialControllerMembersInjector, activityProvider, preferencesProvider);
    }
}
