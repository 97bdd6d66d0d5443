/*
 * Builds PreauthAuditSupervisor instances for dependency injection: each get call pulls a value
 * from each of the four providers and hands them to the constructor through
 * newPreauthAuditSupervisor. The companion's create only stores the providers, so nothing is
 * resolved until get runs.
 */
package rental.tordavan.preauthLogging

import android.content.Context
import android_base.AppIdentifiers
import app.info.display.ClockProvider
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class PreauthAuditSupervisorFactory constructor(
    private val appIdentifiers: Provider<AppIdentifiers>,
    private val context: Provider<Context>,
    private val clockProvider: Provider<ClockProvider>,
    private val scheduler: Provider<Scheduler>
): Factory<PreauthAuditSupervisor> {

    /**
     * The provider values must be passed in the constructor's order: app identifiers, context,
     * clock, then scheduler.
     */
    override fun get(): PreauthAuditSupervisor = newPreauthAuditSupervisor(
        appIdentifiers.get(),
        context.get(),
        clockProvider.get(),
        scheduler.get()
    )

    companion object  {
        @JvmStatic
        fun create(
            appIdentifiers: Provider<AppIdentifiers>,
            context: Provider<Context>,
            clockProvider: Provider<ClockProvider>,
            scheduler: Provider<Scheduler>
        ): PreauthAuditSupervisorFactory = PreauthAuditSupervisorFactory(appIdentifiers, context, clockProvider, scheduler)

        // Builds directly from already resolved values, with no providers involved.
        fun newPreauthAuditSupervisor(appIdentifiers: AppIdentifiers, context: Context, clockProvider: ClockProvider, scheduler: Scheduler): PreauthAuditSupervisor {
            return PreauthAuditSupervisor(appIdentifiers, context, clockProvider, scheduler)
        }
    }
}
