/*
 * Drives the account deletion screen as a stream of AccountDeletionState values. The reason list
 * comes from bethApiClient.accountWelsaZa wrapped in an Optional. An absent list yields
 * ReasonsUnavailable; otherwise ReasonsLoaded states are tied to confirmDeletion calls. Each
 * reason pushed by selectReason is sent to profileDataApiClient.requestAccountDeletion.
 * requestDeletion turns that request into RequestingDeletion, Requested or Failed stages and
 * attaches the account removal lambda.
 */
package com.prironia.account.delete.domain

import sysalio.velbetia.sdk.accountdeletion.AccountDeletionReason
import sysalio.velbetia.sdk.accountdeletion.AccountDeletionState
import sysalio.velbetia.sdk.accountdeletion.DeletionStage
import sysalio.velbetia.sdk.api.BethApiClient
import sysalio.velbetia.sdk.i40.a
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.profile.ProfileDataApiClient
import sysalio.velbetia.sdk.rx.andThenReturn

import com.prironia.account.UserAccountManager
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.jakewharton.rxrelay3.PublishRelay

class AccountDeletionViewModel(
    private val userAccountManager: UserAccountManager,
    private val profileDataApiClient: ProfileDataApiClient,
    bethApiClient: BethApiClient
) {
    /**
     * Fed by selectReason; inside state, each value becomes a deletion request.
     */
    private val reasonRelay = PublishRelay.Q1<String>()
    /**
     * Fed by confirmDeletion despite its name, and read only through withSelectedReason when a
     * reason list exists.
     */
    private val selectReasonRelay = PublishRelay.Q1<Unit>()

    /**
     * The Optional.empty() lambda gives the absent value that withSelectedReason turns into
     * ReasonsUnavailable with an Idle stage.
     */
    private val reasons: v<Optional<List<AccountDeletionReason>>> = bethApiClient
        .accountWelsaZa()
        .D { it.toOptional() }
        .K { Optional.empty() }
        .e()

    fun selectReason(reason: String?) {
        // No reason is given when the reason list could not be loaded
        reasonRelay.accept(reason ?: "REASON_LIST_LOAD_FAIL")
    }

    /**
     * For each state from withSelectedReason, reasons from reasonRelay start a requestDeletion
     * built on that state, and the same state is also handed to h1.
     */
    val state: n<AccountDeletionState> = n.D {
        reasons
            .withSelectedReason { selectReasonRelay }
            .o1 { canSubmitState ->
                reasonRelay
                    .o1 { reason ->
                        requestDeletion(
                            canSubmitState,
                            profileDataApiClient.requestAccountDeletion(reason)
                        ) { userAccountManager.removeAccountWithDefaults() }
                    }
                    .h1(canSubmitState)
            }
    }

    fun confirmDeletion() {
        selectReasonRelay.accept(Unit)
    }

    companion object {
        /**
         * Swaps only the stage, passed as the first copy argument, so a ReasonsLoaded keeps its
         * reasons list; a state in NoReasonSelected gets a CanSubmit stage here.
         */
        private fun reduceState(state: AccountDeletionState, action: DeletionStage.CanSubmit): AccountDeletionState {
            return when (state) {
                is AccountDeletionState.ReasonsUnavailable -> state.copy(action)
                is AccountDeletionState.ReasonsLoaded -> state.copy(action)
            }
        }

        /**
         * Destructures the Optional into reasons. A null list gives one ReasonsUnavailable(Idle)
         * state and never invokes onReasonSelected. A list of, say, three reasons gives
         * ReasonsLoaded states carrying those three with NoReasonSelected or Idle.
         */
        fun v<Optional<List<AccountDeletionReason>>>.withSelectedReason(
            onReasonSelected: () -> n<Unit>
        ): n<AccountDeletionState> =
            y { (reasons) ->
                if (reasons == null) {
                    n.B0(AccountDeletionState.ReasonsUnavailable(DeletionStage.CanSubmit.Idle))
                } else {
                    onReasonSelected
                        .invoke()
                        .E0 { AccountDeletionState.ReasonsLoaded(DeletionStage.CanSubmit.Idle, reasons) }
                        .h1(AccountDeletionState.ReasonsLoaded(DeletionStage.NoReasonSelected, reasons))
                }
            }

        fun requestDeletion(
            loadedState: AccountDeletionState,
            requestAccountDeletionAction: a,
            removeAccountAction: () -> Unit
        ): n<AccountDeletionState> {
            // All three derived states come from reduceState on loadedState, so
            // RequestingDeletion, Requested and Failed differ only in stage; removeAccountAction
            // runs inside the r lambda.
            return requestAccountDeletionAction
                .andThenReturn { reduceState(loadedState, DeletionStage.CanSubmit.Requested) }
                .r { removeAccountAction.invoke() }
                .L(reduceState(loadedState, DeletionStage.CanSubmit.Failed))
                .Z()
                .h1(reduceState(loadedState, DeletionStage.CanSubmit.RequestingDeletion))
        }
    }
}
