/*
 * Factory that builds a LegalEntityVehicleCheck from ReservationTermsModule and a provider of
 * LegalRequestsExecutor. create only stores both, and each get resolves an executor and then goes
 * through provideChecker. That method calls the module and passes the result to
 * Preconditions.checkNotNull, which throws with the given message if it is null.
 */
package legalterms

import app.config.LegalEntityVehicleCheck
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import terms.domain.LegalRequestsExecutor

class LegalRequestsCheckerProvider(module: ReservationTermsModule, legalRequestsExecutorProvider: Provider<LegalRequestsExecutor>) : Factory<LegalEntityVehicleCheck> {

    private val module = module
    private val executorProvider = legalRequestsExecutorProvider

    /**
     * Each call asks the module for a fresh wrapper object, so no checker is cached here.
     */
    override fun get(): LegalEntityVehicleCheck {
        return provideChecker(module, executorProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(module: ReservationTermsModule, legalRequestsExecutorProvider: Provider<LegalRequestsExecutor>)
                = LegalRequestsCheckerProvider(module, legalRequestsExecutorProvider)

        fun provideChecker(module: ReservationTermsModule, legalRequestsExecutor: LegalRequestsExecutor): LegalEntityVehicleCheck =
                Preconditions.checkNotNull(module.provideChecker(legalRequestsExecutor),
                        "Cannot return null from a non-@Nullable @Provides method")
    }
}
