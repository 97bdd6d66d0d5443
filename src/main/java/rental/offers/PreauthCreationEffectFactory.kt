/*
 * Dagger-style factory for PreauthCreationEffect that holds providers for the service and the
 * audit supervisor. get resolves both providers at call time and passes the instances to
 * createInstance, so each get builds a new effect from whatever the providers return then. create
 * wraps the two providers in a new factory. createInstance is the plain constructor path for when
 * instances are already at hand.
 */
package rental.offers

import dagger.internal.Factory
import javax.inject.Provider
import rental.preauth.data.PreauthService
import rental.tordavan.preauthLogging.PreauthAuditSupervisor

class PreauthCreationEffectFactory(
    private val preauthorizationClient: Provider<PreauthService>,
    private val auditSupervisor: Provider<PreauthAuditSupervisor>
) : Factory<PreauthCreationEffect> {

    override fun get(): PreauthCreationEffect {
        return createInstance(
           preauthorizationClient = preauthorizationClient.get(),
           auditSupervisor = auditSupervisor.get()
        )
    }

    companion object {

        @JvmStatic
        fun create(
            preauthorizationClient: Provider<PreauthService>,
            auditSupervisor: Provider<PreauthAuditSupervisor>,
        ): PreauthCreationEffectFactory = PreauthCreationEffectFactory(
            preauthorizationClient = preauthorizationClient,
            auditSupervisor = auditSupervisor,
        )

        fun createInstance(
            preauthorizationClient: PreauthService,
            auditSupervisor: PreauthAuditSupervisor,
        ): PreauthCreationEffect = PreauthCreationEffect(
            preauthorizationClient = preauthorizationClient,
            auditSupervisor = auditSupervisor,
        )
    }
}
