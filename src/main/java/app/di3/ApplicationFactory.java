/*
 * Supplies the Application from AppModule.provideApplication. get() asks the module each time
 * through the static method, which throws NullPointerException if the module returns null.
 */
package app.di3;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
    /**
     * The only state: fixed at construction and read on every get().
     */
    private final AppModule module;

    public ApplicationFactory(AppModule module) {
        this.module = module;
    }

    public static ApplicationFactory create(AppModule module) {
        return new ApplicationFactory(module);
    }

    public static Application provideApplication(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideApplication());
    }

    @Override
    public Application get() {
        return provideApplication(module);
    }
}
