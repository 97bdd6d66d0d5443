package account.deletion.internal.domain

import account.UserAccountManager
import accountdeletion.AccountDeletionReason
import accountdeletion.AccountDeletionStage
import accountdeletion.AccountDeletionState
import com.jakewharton.rxrelay3.PublishRelay
import welsaza.AccountWelsaZaRepository
import scopes.Injectable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import account.personal.PersonalDataApiClient
import rx.extensions.andThenSingleLazy
import rx.model.Optional
import rx.model.toOptional

/**
 * View model for the Account Deletion flow.
 *
 * Facilitates:
 *
 * 1. Displaying deletion reasons to the user.
 * 2. Requesting account deletion from the server.
 * 3. Deleting the user account locally.
 *
 * The list of possible reasons is loaded from the server at the start.
 * Once a reason is submitted, an account deletion request is sent.
 * If the request is successful, then the user account is removed locally.
 *
 * @see AccountDeletionState for information on the account deletion states.
 */
@Injectable
class AccountDeletionViewModel(
    private val userAccountManager: UserAccountManager,
    private val profileDataApiClient: PersonalDataApiClient,
    bethApiClient: AccountWelsaZaRepository,
) {
    /**
     * Observable that provides the current account deletion state.
     * @see AccountDeletionState
     */
    val state: Observable<AccountDeletionState>

    /** Relay for the reason slug that triggers the deletion request. */
    private val reasonRelay: PublishRelay<String> = PublishRelay.create()

    /** Relay signalling that a reason was selected. */
    private val submitRelay: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Cached loading of the deletion reasons.
     * Replay one so that the cached value can be resubscribed multiple times.
     */
    private val cachedReasons: Single<Optional<List<AccountDeletionReason>>> =
        bethApiClient
            .loadReasons()
            .map(OptionalReasonMapper)
            .onErrorReturn { emptyOnError(it) }
            .cache()

    init {
        // defer builds a new chain for each subscriber. The reasons request still runs once
        // because cachedReasons is cached.
        this.state = Observable.defer { createState(this) }
    }

    /**
     * Submits the reason for deleting the account, which starts the deletion request.
     * A missing reason is sent as "REASON_LIST_LOAD_FAIL".
     */
    fun selectReason(reasonSlug: String?) {
        // A null slug is always sent as this fixed value, so the deletion request still runs when
        // no reasons list was available.
        reasonRelay.accept(reasonSlug ?: "REASON_LIST_LOAD_FAIL")
    }

    /**
     * Signals that a reason was selected.
     */
    fun confirmDeletion() {
        // Pushes onto submitRelay, which selectReasons turns into a StartStage state.
        submitRelay.accept(Unit)
    }

    companion object {
        /**
         * Wraps the loaded reasons list into an [Optional].
         */
        object OptionalReasonMapper : Function<List<AccountDeletionReason>, Optional<List<AccountDeletionReason>>> {
            /**
             * The list is wrapped as is. An empty list still counts as loaded, not failed.
             */
            override fun apply(t: List<AccountDeletionReason>): Optional<List<AccountDeletionReason>> = t.toOptional()
        }

        /**
         * Wraps any Throwable emitted into an empty Optional list.
         */
        private fun emptyOnError(it: Throwable): Optional<List<AccountDeletionReason>> = Optional.empty()

        /**
         * Replaces only the stage and keeps the reasons list in ReasonsLoaded. Both branches must
         * exist because the when is used as an expression.
         */
        private fun AccountDeletionState.reduce(
            deletionStage: AccountDeletionStage.ActiveStage
        ): AccountDeletionState =
            when (this) {
                is AccountDeletionState.ReasonsLoaded ->
                    copy(deletionStage = deletionStage)
                is AccountDeletionState.ReasonsFailed ->
                    copy(deletionStage = deletionStage)
            }

        /**
         * Yields the reason list if valid.
         * Emits a reason list loaded state, and another one each time a reason is selected.
         * Emits a reason list failed state if the reasons are not available.
         */
        fun Single<Optional<List<AccountDeletionReason>>>.selectReasons(
            onReasonSelected: () -> Observable<Unit>
        ): Observable<AccountDeletionState> =
            flatMapObservable { (deletionReason) ->
                when (deletionReason) {
                    // An empty Optional means loading failed, since errors are mapped to empty.
                    // One ReasonsFailed state is emitted and later confirmDeletion calls produce
                    // no state.
                    null -> {
                        Observable.just(
                            AccountDeletionState.ReasonsFailed(
                                deletionStage = AccountDeletionStage.ActiveStage.StartStage
                            )
                        )
                    }
                    else -> {
                        // IdleStage is emitted first. Each confirmDeletion call then emits a
                        // StartStage state with the same reasons list.
                        onReasonSelected()
                            .map {
                                AccountDeletionState.ReasonsLoaded(
                                    deletionStage = AccountDeletionStage.ActiveStage.StartStage,
                                    reasons = deletionReason
                                )
                            }
                            .startWithItem(
                                AccountDeletionState.ReasonsLoaded(
                                    deletionStage = AccountDeletionStage.IdleStage,
                                    reasons = deletionReason
                                )
                            )
                    }
                }
            }

        /**
         * Initiates account deletion and removes the account once the request succeeds.
         * Emits the account deletion progress state including completion and errors.
         */
        fun requestDeletion(
            loadedState: AccountDeletionState,
            requestAccountDeletionAction: Completable,
            removeAccountAction: () -> Unit,
        ): Observable<AccountDeletionState> {
            // Order of emissions: DoneStage first, then ConfirmStage if the request completes,
            // or ReasonsStage if it fails. The account is removed only on success, after the request
            // completes.
            return requestAccountDeletionAction
                .andThenSingleLazy { loadedState.reduce(AccountDeletionStage.ActiveStage.ConfirmStage) }
                .doOnSuccess { removeAccountAction() }
                .onErrorReturnItem(loadedState.reduce(AccountDeletionStage.ActiveStage.ReasonsStage))
                .toObservable()
                .startWithItem(loadedState.reduce(AccountDeletionStage.ActiveStage.DoneStage))
        }

        /**
         * Creates the account deletion state observable.
         */
        private fun createState(viewModel: AccountDeletionViewModel): ObservableSource<AccountDeletionState> =
            with(viewModel) {
                // Each emitted state is followed by deletion runs for reasons pushed to
                // reasonRelay. switchMap drops the previous run when a new state or reason
                // arrives, so only the latest request reaches the UI. PublishRelay keeps nothing,
                // so reasons sent before subscription are lost.
                cachedReasons.selectReasons { submitRelay }
                    .switchMap { canSubmitState ->
                        reasonRelay.switchMap { reason ->
                            requestDeletion(canSubmitState, profileDataApiClient.deleteAccount(reason)) {
                                // Called from doOnSuccess, so it runs only after deleteAccount
                                // completes.
                                userAccountManager.removeAccount()
                            }
                        }.startWithItem(canSubmitState)
                    }
            }
    }
}
