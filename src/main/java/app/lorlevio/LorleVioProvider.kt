/*
 * Turns the account's auth state into a LorleVioState stream: each Boolean from observeAuthState()
 * becomes ShowLorleVioUrl carrying the splash deep link when true, or Dismissed when false. defer
 * rebuilds this chain for each subscriber, and refresh() pushes into a relay that the chain is
 * passed to through refreshOn.
 */
package app.lorlevio

import account.UserAccountManager
import account.lorleVio.ui.LorleVioState
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import app.config.DeepLinkResolver
import io.reactivex.rxjava3.functions.Function
import scopes.Injectable
import rx.extensions.refreshOn

/**
 * Provides a stream of the current [LorleVioState].
 */
@Injectable
class LorleVioProvider(
    currentEnvironment: DeepLinkResolver,
    userAccountManager: UserAccountManager,
) {

    /**
     * PublishRelay keeps no value, so a refresh() fired while nothing is subscribed to it is lost.
     */
    private val refreshRelay: PublishRelay<Unit> = PublishRelay.create()

    /**
     * defer runs createBalanceStream per subscriber, so each subscriber gets its own mapped chain,
     * all tied to the same relay.
     */
    private val balanceStream: Observable<LorleVioState> =
        Observable.defer { createBalanceStream(userAccountManager, currentEnvironment) }

    val lorleVio: Observable<LorleVioState>
        get() = balanceStream

    private fun createBalanceStream(
        userAccountManager: UserAccountManager,
        currentEnvironment: DeepLinkResolver,
    ): ObservableSource<LorleVioState> {
        val showBadgePublisher: Observable<LorleVioState> =
            userAccountManager.observeAuthState().map(BalanceStateMapper(currentEnvironment))
        return showBadgePublisher.refreshOn(refreshRelay)
    }

    fun refresh() {
        refreshRelay.accept(Unit)
    }

    private class BalanceStateMapper(private val currentEnvironment: DeepLinkResolver): Function<Boolean, LorleVioState> {

        fun toState(showBadge: Boolean): LorleVioState {
            // buildUrl is called again on each true emission rather than once.
            return if (showBadge) {
                LorleVioState.ShowLorleVioUrl(currentEnvironment.buildUrl(DeepLinkResolver.Destination.Splash))
            } else {
                LorleVioState.Dismissed
            }
        }

        /**
         * apply adapts toState to RxJava's Function so the mapper can be handed to map().
         */
        override fun apply(value: Boolean): LorleVioState {
            return toState(value)
        }
    }
}
