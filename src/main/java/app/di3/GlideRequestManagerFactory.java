package app.di3;

import android.app.Application;

import com.bumptech.glide.b_2;

import factories.Factory2;
import factories.Preconditions;
import providers.Provider3;

/**
 * Supplies b_2 from ActivityModule.glideRequestManager. The module receives the Application, not
 * the Activity.
 */
public final class GlideRequestManagerFactory implements Factory2<b_2> {
    private final ActivityModule module;
    private final Provider3<Application> applicationProvider;

    public GlideRequestManagerFactory(ActivityModule module, Provider3<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * The Application is handed to the module as given. The result passes through
     * Preconditions.checkNotNull.
     */
    public static b_2 provideGlideRequestManager(ActivityModule instance, Application application) {
        return Preconditions.checkNotNull(instance.glideRequestManager(application));
    }

    public static GlideRequestManagerFactory create(ActivityModule module, Provider3<Application> applicationProvider) {
        return new GlideRequestManagerFactory(module, applicationProvider);
    }

    @Override
    public b_2 get() {
        return provideGlideRequestManager(module, applicationProvider.get());
    }
}
