/*
 * Drives the pre-rental damage-reporting web view from the trip state and the stored TorreTix
 * state, once the PRE_RENTAL_MANDATORY_DAMAGE_REPORTING toggle reports true. filter turns the
 * toggle Single into a Maybe, so a false value ends the result with no actions. When the toggle is
 * true, each trip state switches to the storage stream, and each stored value becomes at most one
 * action.
 */
package rental.offers

import app.damage.reporting.TorreTixStorage
import app.config.FeatureToggles
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Predicate
import rental.tordavan.domain.TordaVanState
import rental.tordavan.domain.model.TordaVanAction
import toggle.data.Feature

@Injectable
class TorreTixEpic(
    private val featureTogglesProvider: FeatureToggles,
    private val torreTixStateRepository: TorreTixStorage
) : Function1<Observable<TordaVanState>, Observable<TordaVanAction>> {

    override fun invoke(
        recursiveState: Observable<TordaVanState>
    ): Observable<TordaVanAction> {
        return featureTogglesProvider.observeEnabled(Feature.PRE_RENTAL_MANDATORY_DAMAGE_REPORTING)
            .filter(IsTrue)
            .flatMapObservable {
                recursiveState.switchMap { tripState ->
                    torreTixStateRepository.observableGet()
                        .switchMapSingle { (torreTixState) ->
                            val shouldShowTorreTixWebView =
                                tripState.shouldProceed && tripState.shouldShowDamageReportingPreRental == null
                            val shouldDismissTorreTixWebView =
                                tripState.shouldShowDamageReportingPreRental != null && torreTixState != null
                            val shouldProceed =
                                tripState.proceedRequested || tripState.isDamageReportingPreRentalIsEnabled

                            // The order of the cases decides the action: show beats hide, and hide
                            // beats enable. Show checks the state's own shouldProceed, not the
                            // local one. Example: shouldProceed true with a null flag gives show.
                            // A non-null flag and non-null stored state give hide. Otherwise, if
                            // proceedRequested and isDamageReportingPreRentalIsEnabled are both
                            // false, the result is DamageReportingPreRentalIsEnabled.
                            when {
                                shouldShowTorreTixWebView -> {
                                    Single.just(TordaVanAction.ShouldShowDamageReportingWebView)
                                }

                                shouldDismissTorreTixWebView -> {
                                    Single.just(TordaVanAction.ShouldHideDamageReportingWebView)
                                        .doAfterSuccess {
                                            // Storage is cleared only after the hide action has
                                            // been emitted downstream.
                                            torreTixStateRepository.clear()
                                        }
                                }

                                !shouldProceed -> {
                                    Single.just(TordaVanAction.DamageReportingPreRentalIsEnabled)
                                }

                                else -> {
                                    // never emits nothing and stays open until the next stored
                                    // value or trip state replaces it.
                                    Single.never()
                                }
                            }
                        }
                }
            }
    }

    private object IsTrue : Predicate<Boolean> {

        override fun test(t: Boolean) = t == true
    }
}
