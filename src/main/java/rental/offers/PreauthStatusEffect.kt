/*
 * Merges two action sources into one stream: status refreshes driven by the state, and
 * RequestPreauthStatus actions pushed through acceptConsent. The state path maps each state to a
 * pair of the authentication-required authorization uuid and the waiting flag. It drops repeated
 * pairs and refreshes only when the uuid is present and the flag is set. consentRelay is created
 * once per instance, so every subscriber of invoke shares it.
 */
package rental.offers

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import dagger.Reusable
import com.jakewharton.rxrelay3.PublishRelay
import rental.preauth.data.PreauthService
import rental.preauth.data.PreauthorizationCreationResult
import rental.preauth.data.PreauthorizationStatus
import rental.tordavan.domain.TordaVanState
import rental.tordavan.domain.model.TordaVanAction

/**
 * Fetches the preauthorization status whenever the state holds a creation result that
 * requires authentication and is waiting for the status, and emits
 * [TordaVanAction.RequestPreauthStatus] for every call of [acceptConsent].
 */
@Reusable
class PreauthStatusEffect(private val preauthorizationClient: PreauthService) :
    (Observable<TordaVanState>) -> Observable<TordaVanAction> {
    /**
     * Calls to acceptConsent made before any invoke subscription are lost, since PublishRelay
     * keeps no values.
     */
    private val consentRelay = PublishRelay.create<Unit>()

    private fun preauthStatusEffect(recursiveState: Observable<TordaVanState>):
    Observable<TordaVanAction> {
        // A refresh starts only when the pair changes; for example, going from (id, false) to (id,
        // true) starts one. switchMapMaybe disposes of a refresh still pending when the pair
        // changes again.
        return recursiveState.map(
            StateToStatusRequest,
        ).distinctUntilChanged().switchMapMaybe { (uuid, started) ->
            if (uuid != null && started)
                // Reached only for a non-null uuid while waiting. The other case returns
                // Maybe.empty, which emits nothing but still replaces, and so cancels, any pending
                // refresh.
                preauthorizationClient.refreshPreauthorization(uuid)
                    .map(StatusToAction).toMaybe()
            else
                Maybe.empty()
        }
    }

    private object StateToStatusRequest : Function<TordaVanState, Pair<String?, Boolean>> {
        override fun apply(t: TordaVanState): Pair<String?, Boolean> {
            return toStatusRequest(t)
        }

        private fun toStatusRequest(state: TordaVanState): Pair<String?, Boolean> {
            // as? yields null for any result other than SuccessAuthenticationRequired, including a
            // null result, so the uuid is null unless authentication is required.
            return (state.preauthorizationCreationResult as? PreauthorizationCreationResult.Created.SuccessAuthenticationRequired)
                ?.authorizationUuid to state.waitingForPreauthorizationStatus
        }
    }

    private object StatusToAction : Function<PreauthorizationStatus, TordaVanAction> {
        override fun apply(t: PreauthorizationStatus): TordaVanAction = toStatusFetched(t)

        private fun toStatusFetched(status: PreauthorizationStatus): TordaVanAction {
            // Timeout and Success set shouldRetry to true; every other status gives false.
            val shouldRetry = when (status) {
                is PreauthorizationStatus.Timeout,
                is PreauthorizationStatus.Success,
                    -> true
                else -> false
            }
            return TordaVanAction.PreauthStatusFetched(status, shouldRetry)
        }
    }

    private fun consentEffect(): Observable<TordaVanAction> {
        return consentRelay.map(ConsentToAction)
    }

    fun acceptConsent() = consentRelay.accept(Unit)

    /**
     * The Unit value is ignored, and each consent maps to the same RequestPreauthStatus object.
     */
    private object ConsentToAction : Function<Unit, TordaVanAction> {
        override fun apply(t: Unit): TordaVanAction = toRequestAction(t)

        private fun toRequestAction(it: Unit): TordaVanAction {
            return TordaVanAction.RequestPreauthStatus
        }
    }

    override fun invoke(
        recursiveState: Observable<TordaVanState>,
    ): Observable<TordaVanAction> {
        // merge subscribes to both sources together, so an error from the refresh path ends the
        // merged stream, consent actions included.
        return Observable.merge(
            listOf(
                preauthStatusEffect(recursiveState),
                consentEffect(),
            ),
        )
    }
}
