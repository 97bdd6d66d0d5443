/*
 * Builds the referral page's state stream and adapts it to FriendReferralInteractor. Each
 * subscription to state reads the enabled setting once. When the setting is enabled, the stream
 * emits Loading, fetches a promo code, and then emits Show again for each terms choice. When it is
 * disabled, the stream emits Hidden. Checkbox changes flow through termsRelay into the Show
 * stream, and refresh() pushes into retryRelay, which switchMapOnSignal takes around the whole
 * stream.
 */
package lanvoVex.presentation

import com.jakewharton.rxrelay3.PublishRelay
import app.config.VehicleSettingsSource
import scopes.Injectable
import lanvoVex.domain.ReferralTermsState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import promo.referral.LanvoVexPromoCode
import promo.referral.LanvoVexRepository
import referral.FriendReferralInteractor
import referral.FriendReferralState
import rx.extensions.switchMapOnSignal

@Injectable
class LanvoVexInteractor(
    private val lanvoVexApiClient: LanvoVexRepository,
    private val userAccountManager: VehicleSettingsSource
) : FriendReferralInteractor {

    /**
     * This relay holds no value, so a refresh sent while nothing is subscribed is lost.
     */
    private val retryRelay = PublishRelay.create<Unit>()
    private val termsRelay = PublishRelay.create<ReferralTermsState>()

    /**
     * Because of defer, each subscriber gets its own chain, so each subscriber triggers its own
     * settings read and its own fetch.
     */
    val state: Observable<LanvoVexState> = Observable.defer { createTermsStream() }

    fun onTermsChecked(checked: Boolean) {
        // termsRelay keeps no last value, so a choice made before the promo code arrives never
        // reaches the Show stream. That stream starts from resolveTermsState instead.
        termsRelay.accept(if (checked) ReferralTermsState.Accepted else ReferralTermsState.NotAccept)
    }

    fun refresh() {
        retryRelay.accept(Unit)
    }

    /**
     * When the setting is disabled this emits Hidden and never fetches a promo code.
     */
    // The page's states: a logged-out user (Hidden) gets the login link, the shown code is the
    // share message
    override fun stateObservable(): Observable<FriendReferralState> = state.map {
        when (it) {
            LanvoVexState.Loading -> FriendReferralState.Loading
            LanvoVexState.Hidden -> FriendReferralState.LoggedOut
            is LanvoVexState.Show -> FriendReferralState.LoggedIn(it.termsState, it.termsUrl, it.sharingMessage, it.userBenefits, it.friendBenefits)
        }
    }

    override fun setChecked(checked: Boolean) = onTermsChecked(checked)

    override fun proceed() = refresh()

    private fun createTermsStream(): ObservableSource<LanvoVexState> = userAccountManager.observeEnabled()
        .firstOrError()
        .flatMapObservable { enabled -> if (enabled) createViewState() else Observable.just(LanvoVexState.Hidden) }
        .switchMapOnSignal(retryRelay)

    // Emits Loading first, then the promo code combined with the current terms state
    private fun createViewState(): Observable<LanvoVexState> = Observable.concat(
        Observable.just(LanvoVexState.Loading),
        lanvoVexApiClient.fetchPromoCode()
            .flatMapObservable { promo ->
                termsRelay
                    .startWith(resolveTermsState(promo))
                    .map { terms -> LanvoVexState.Show(terms, promo.sharingMessage, promo.termsUrl, promo.userBenefits, promo.friendBenefits) }
            }
    )

    private fun resolveTermsState(promo: LanvoVexPromoCode): Observable<ReferralTermsState> = when {
        // Compared with true because the flag may be null, and null falls through. Hidden wins
        // over mustAcceptTerms: true with true gives Hidden, and null with true gives NotAccept.
        promo.isTncHidden == true -> Observable.just(ReferralTermsState.Hidden)
        promo.mustAcceptTerms -> Observable.just(ReferralTermsState.NotAccept)
        else -> Observable.just(ReferralTermsState.AutomaticallyAccepted)
    }
}
