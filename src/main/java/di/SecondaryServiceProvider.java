/*
 * Exposes the Scheduler returned by ServiceModule.getSecondaryScheduler, just as ServiceProvider
 * does for getScheduler; a null scheduler from the module triggers a NullPointerException in
 * checkNotNull.
 */
package di;

import io.reactivex.rxjava3.core.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecondaryServiceProvider implements Factory<Scheduler> {
    private final ServiceModule module;

    public SecondaryServiceProvider(ServiceModule module) {
          this.module = module;
    }

    public static SecondaryServiceProvider create(ServiceModule module) {
        return new SecondaryServiceProvider(module);
    }

    public static Scheduler provideSecondaryService(ServiceModule module) {
        return Preconditions.checkNotNull(module.getSecondaryScheduler());
    }

    @Override
    public Scheduler get() {
        // The module is queried anew on every call.
        return provideSecondaryService(module);
    }
}
