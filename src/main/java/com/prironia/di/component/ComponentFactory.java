/*
 * Builds the injection components in the order they depend on each other. The application graph
 * comes first, then an activity component on top of it, then fragment components on top of an
 * activity component. Service components depend directly on the application graph.
 */
package com.prironia.di.component;

import android.app.Service;
import android.support.v4.app.Fragment;
import android.support.v4.app.r;

import com.prironia.application.Application;
import com.prironia.di.module.ActivityModule;
import com.prironia.di.module.FragmentModule;
import com.prironia.di.module.ServiceModule;

public class ComponentFactory {

    /**
     * Delegates to ApplicationComponent.Initializer.init. The returned graph is the parent that
     * the activity and service factory methods expect.
     */
    public static Car2goGraph createApplicationComponent(Application application) {
        return ApplicationComponent.Initializer.init(application);
    }

    public static ActivityComponent createActivityComponent(r activity, Car2goGraph applicationComponent) {
        return DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(activity))
                .car2goGraph(applicationComponent)
                .build();
    }

    /**
     * A fragment component reaches only what ActivityComponent exposes, never Car2goGraph
     * directly.
     */
    public static FragmentComponent createFragmentComponent(Fragment fragment, ActivityComponent activityComponent) {
        return DaggerFragmentComponent.builder()
                .activityComponent(activityComponent)
                .fragmentModule(new FragmentModule(fragment))
                .build();
    }

    /**
     * The generated service builder throws IllegalStateException from build() if either the module
     * or the graph is unset, so both calls are required.
     */
    public static ServiceComponent createServiceComponent(Service service, Car2goGraph graph) {
        return DaggerServiceComponent.builder()
                .car2goGraph(graph)
                .serviceModule(new ServiceModule(service))
                .build();
    }
}
