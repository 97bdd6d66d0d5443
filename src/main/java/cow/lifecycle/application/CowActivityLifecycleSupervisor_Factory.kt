/*
 * Builds CowActivityLifecycleSupervisor instances from providers of the registry and the
 * presenter. create stores the providers, and get() resolves both providers on every call and
 * hands the results to newInstance.
 */
package cow.lifecycle.application

import android_base.ActivityRegistry
import cf.Factory
import ql.Provider

class CowActivityLifecycleSupervisor_Factory(activities: Provider<ActivityRegistry>, presenter: Provider<CowApplicationLifecyclePresenter>) : Factory<CowActivityLifecycleSupervisor> {

    private val activities: Provider<ActivityRegistry>

    private val presenter: Provider<CowApplicationLifecyclePresenter>

    companion object {

        @JvmStatic
        fun create(activities: Provider<ActivityRegistry>, presenter: Provider<CowApplicationLifecyclePresenter>): CowActivityLifecycleSupervisor_Factory {
            return CowActivityLifecycleSupervisor_Factory(activities, presenter)
        }

        // Constructs a supervisor straight from resolved dependencies without going through any
        // provider.
        @JvmStatic
        fun newInstance(activities: ActivityRegistry, presenter: CowApplicationLifecyclePresenter): CowActivityLifecycleSupervisor {
            return CowActivityLifecycleSupervisor(activities, presenter)
        }
    }

    /**
     * Keeps the providers themselves rather than their values, so resolution is put off until
     * get().
     */
    init {
        this.activities = activities
        this.presenter = presenter
    }

    /**
     * Each call builds a new supervisor from whatever the providers return at that moment.
     */
    override fun get(): CowActivityLifecycleSupervisor {
        return newInstance(activities.get(), presenter.get())
    }
}
