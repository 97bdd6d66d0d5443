/*
 * get() resolves the Application provider on each call and passes the Application to
 * provideGlideRequestManager, which calls ActivityModule.provideGlide and null-checks the returned
 * Glide. The factory keeps no Glide reference itself.
 */
package app.di3;

import android.app.Application;

import com.bumptech.glide.Glide;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Glide from ActivityModule.provideGlide. The module receives the Application, not
 * the Activity.
 */
public final class GlideRequestManagerFactory implements Factory<Glide> {
    private final ActivityModule module;
    /**
     * Resolved on every get(). No Activity provider is involved in this binding.
     */
    private final Provider<Application> applicationProvider;

    public GlideRequestManagerFactory(ActivityModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static Glide provideGlideRequestManager(ActivityModule instance, Application application) {
        // A null Glide from the module throws NullPointerException.
        return Preconditions.checkNotNull(instance.provideGlide(application));
    }

    public static GlideRequestManagerFactory create(ActivityModule module, Provider<Application> applicationProvider) {
        return new GlideRequestManagerFactory(module, applicationProvider);
    }

    @Override
    public Glide get() {
        return provideGlideRequestManager(module, applicationProvider.get());
    }
}
