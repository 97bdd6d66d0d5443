/*
 * Dagger factory for PendingGarraRioSupervisor. create stores three providers. get resolves
 * ActivityRegistry and the scheduler and passes the RentalLifecycle provider through d_2.a, so the
 * supervisor receives a dagger.Lazy and does not build RentalLifecycle at construction time.
 */
package cow.lifecycle.application

import android_base.ActivityRegistry
import dagger.internal.DoubleCheck as d_2
import dagger.internal.Factory as e_2
import eu.RentalLifecycle
import javax.inject.Provider as a_2
import io.reactivex.rxjava3.core.Scheduler as v_2

/**
 * Providers stay unresolved until get is called, so creating the factory builds no dependencies.
 */
class PendingGarraRioSupervisor_Factory(
    private val activities: a_2<ActivityRegistry>,
    private val shouldWaitForGarraRioResultProvider: a_2<RentalLifecycle>,
    private val mainThreadScheduler: a_2<v_2>
) : e_2<PendingGarraRioSupervisor> {

    /**
     * RentalLifecycle is passed wrapped by d_2.a rather than resolved, matching the dagger.Lazy
     * parameter of the supervisor.
     */
    override fun get(): PendingGarraRioSupervisor {
        return PendingGarraRioSupervisor_Factory.newInstance(
            activities.get(),
            d_2.a(shouldWaitForGarraRioResultProvider),
            mainThreadScheduler.get()
        )
    }


    companion object {
        @JvmStatic
        fun create(
            activities: a_2<ActivityRegistry>,
            shouldWaitForGarraRioResultProvider: a_2<RentalLifecycle>,
            mainThreadScheduler: a_2<v_2>
        ): PendingGarraRioSupervisor_Factory {
            // This only stores the providers; nothing is resolved here.
            return PendingGarraRioSupervisor_Factory(
                activities,
                shouldWaitForGarraRioResultProvider,
                mainThreadScheduler
            )
        }

        /**
         * newInstance expects the wrapped RentalLifecycle, not an instance, so callers must supply
         * a dagger.Lazy.
         */
        @JvmStatic
        fun newInstance(
            activities: ActivityRegistry,
            shouldWaitForGarraRioResultProvider: dagger.Lazy<RentalLifecycle>,
            mainThreadScheduler: v_2
        ): PendingGarraRioSupervisor {
            // Arguments are passed positionally to the supervisor constructor, so this order must
            // match its parameters.
            return PendingGarraRioSupervisor(
                activities,
                shouldWaitForGarraRioResultProvider,
                mainThreadScheduler
            )
        }
    }
}
