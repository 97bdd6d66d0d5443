/*
 * Drives preauthorization creation from the state stream and reports the outcome as an action.
 * invoke passes states through NeedsPreauthPredicate, drops repeats of an equal state, and packs
 * each state into PreauthData. It submits that snapshot to the audit supervisor and then hands it
 * to createPreauth. createPreauth either skips or calls PreauthService. Because switchMapMaybe is
 * used, a new qualifying state disposes of any creation still pending for the previous one, so
 * only the latest state's result is emitted.
 */
package rental.offers

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import model.Vehicle
import dagger.Reusable
import rental.preauth.data.PreauthService
import rental.preauth.data.PreauthorizationCreationResult
import rental.tordavan.data.PreauthorizationSkipReason
import rental.tordavan.domain.TordaVanState
import rental.tordavan.domain.model.RentalOffersState
import rental.tordavan.domain.model.RentalOffersState.Companion.getOfferToken
import rental.tordavan.domain.model.TordaVanAction
import rental.tordavan.domain.redux.actioncreators.HardwareProximityState
import rental.tordavan.preauthLogging.LoggingSource
import rental.tordavan.preauthLogging.PreauthAuditSupervisor

/**
 * When the state is waiting for preauthorization info, has no creation result yet and a known
 * proximity state, this effect creates a preauthorization from the state and emits a
 * [TordaVanAction.PreauthCreationDone] with the creation result, or a
 * [TordaVanAction.PreauthCreationUnnecessary] when there is no offer token or the amount is zero.
 */
@Reusable
class PreauthCreationEffect(
    private val preauthorizationClient: PreauthService,
    private val auditSupervisor: PreauthAuditSupervisor,
) :
    (Observable<TordaVanState>) -> Observable<TordaVanAction> {

    /**
     * Branch order matters here: a missing token is checked before the amount. A state with no
     * token and a zero amount therefore reports NoOffers, not PreauthAmountZero.
     */
    private fun createPreauth(preauthData: PreauthData): Maybe<TordaVanAction> {
        return when {
            preauthData.token == null ->
                Maybe.just(
                        TordaVanAction.PreauthCreationUnnecessary(
                            PreauthorizationSkipReason.NoOffers
                        )
                )
            // A null amount falls through to the else branch, just like 0.0, so both give
            // PreauthAmountZero. For example, amount 25.0 with a token present calls the service.
            preauthData.amount != null && preauthData.amount != 0.0 ->
                preauthorizationClient.createPreauthorization(
                    preauthData.paymentProfileUuid,
                    preauthData.token,
                ).toMaybe().map(object : Function<PreauthorizationCreationResult, TordaVanAction> {
                    override fun apply(result: PreauthorizationCreationResult): TordaVanAction =
                        toCreationDone(result)

                    private fun toCreationDone(result: PreauthorizationCreationResult): TordaVanAction {
                        // shouldRetry is true for Timeout, Created.Success and
                        // Created.SuccessWithStatus. It is false for every other result, including
                        // Created.SuccessAuthenticationRequired.
                        val shouldRetry = when (result) {
                            is PreauthorizationCreationResult.Timeout -> true
                            is PreauthorizationCreationResult.Created.Success -> true
                            is PreauthorizationCreationResult.Created.SuccessWithStatus -> true
                            else -> false
                        }
                        return TordaVanAction.PreauthCreationDone(result, shouldRetry)
                    }
                })
            else ->
                Maybe.just(
                        TordaVanAction.PreauthCreationUnnecessary(
                            PreauthorizationSkipReason.PreauthAmountZero
                        )
                )
        }
    }

    /**
     * All three conditions must hold: the state is waiting for info, no creation result is stored
     * yet, and proximity is known. Once a result is in the state, later states stop passing.
     */
    private object NeedsPreauthPredicate : Predicate<TordaVanState> {
        override fun test(t: TordaVanState): Boolean = needsPreauth(t)

        private fun needsPreauth(state: TordaVanState): Boolean {
            return state.waitingForPreauthInfo &&
                state.preauthorizationCreationResult == null &&
                state.proximityState != HardwareProximityState.UNKNOWN
        }
    }

    /**
     * Snapshot of the inputs for one creation attempt; as a data class, its equality compares all
     * five fields.
     */
    private data class PreauthData(
        val token: String?,
        val paymentProfileUuid: String,
        val amount: Double?,
        val rentalOffersState: RentalOffersState,
        val vehicle: Vehicle,
    )

    private fun buildPreauthData(
        state: TordaVanState,
    ): PreauthData {
        /**
         * The amount is null when no preauthorization amount was requested, and createPreauth
         * treats that like zero.
         */
        val amount = state.requestedPreauthorizationAmount?.value
        val paymentProfileUuid = state.torbeRo.selectedAccount.paymentProfileUuid
        /**
         * A null token here makes createPreauth skip with NoOffers, whatever the amount.
         */
        val token = state.rentalOffersState.getOfferToken(state.vehicle)
        return PreauthData(token, paymentProfileUuid, amount, state.rentalOffersState, state.vehicle)
    }

    private fun logCreation(
        state: RentalOffersState,
        vehicle: Vehicle,
        amount: Double?
    ) {
        auditSupervisor.submit(
            state,
            vehicle,
            LoggingSource.PreAuth,
            amount
        )
    }

    override fun invoke(recursiveState: Observable<TordaVanState>):
        Observable<TordaVanAction> {
        // distinctUntilChanged drops a passing state that equals the previous one, so repeated
        // emissions of an unchanged state do not start another creation.
        return recursiveState.filter(PreauthCreationEffect.NeedsPreauthPredicate).distinctUntilChanged()
            .map {
                buildPreauthData(it)
            }.doOnNext {
                // Logging runs before createPreauth, so every attempt is submitted, including
                // those later skipped for a missing token or a zero amount.
                logCreation(
                    it.rentalOffersState,
                    it.vehicle,
                    it.amount
                )
            }
            .switchMapMaybe(::createPreauth)
    }
}
