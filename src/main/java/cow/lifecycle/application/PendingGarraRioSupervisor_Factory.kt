package cow.lifecycle.application

import android_base.ActivityRegistry
import cf.d_2
import cf.e_2
import eu.RentalLifecycle
import ql.a_2
import vk.v_2

class PendingGarraRioSupervisor_Factory(
    private val activities: a_2<ActivityRegistry>,
    private val shouldWaitForGarraRioResultProvider: a_2<RentalLifecycle>,
    private val mainThreadScheduler: a_2<v_2>
) : e_2<PendingGarraRioSupervisor> {

    /**
     * RentalLifecycle is passed wrapped by d_2.a rather than resolved, matching the bf.a_2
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
        /**
         * create only stores providers; nothing is resolved until get() runs.
         */
        @JvmStatic
        fun create(
            activities: a_2<ActivityRegistry>,
            shouldWaitForGarraRioResultProvider: a_2<RentalLifecycle>,
            mainThreadScheduler: a_2<v_2>
        ): PendingGarraRioSupervisor_Factory {
            return PendingGarraRioSupervisor_Factory(
                activities,
                shouldWaitForGarraRioResultProvider,
                mainThreadScheduler
            )
        }

        /**
         * newInstance expects the wrapped RentalLifecycle, not an instance, so callers must supply
         * a bf.a_2.
         */
        @JvmStatic
        fun newInstance(
            activities: ActivityRegistry,
            shouldWaitForGarraRioResultProvider: bf.a_2<RentalLifecycle>,
            mainThreadScheduler: v_2
        ): PendingGarraRioSupervisor {
            return PendingGarraRioSupervisor(
                activities,
                shouldWaitForGarraRioResultProvider,
                mainThreadScheduler
            )
        }
    }
}
