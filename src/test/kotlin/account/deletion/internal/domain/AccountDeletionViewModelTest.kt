/*
 * Runs requestDeletion on a loaded state with a deletion request that fails, and records the stage
 * of every state it emits.
 */
package account.deletion.internal.domain

import accountdeletion.AccountDeletionStage
import accountdeletion.AccountDeletionState
import io.reactivex.rxjava3.core.Completable
import org.junit.Assert.assertEquals
import org.junit.Test

class AccountDeletionViewModelTest {

    @Test
    fun `a submitted deletion shows loading, and a failed request then shows the failure and keeps the account`() {
        var removed = false
        val loaded = AccountDeletionState.ReasonsFailed(AccountDeletionStage.ActiveStage.StartStage)

        val stages = AccountDeletionViewModel.requestDeletion(loaded, Completable.error(RuntimeException("offline"))) { removed = true }
            .test().values().map { it.deletionStage }

        // Exactly two states are expected: DoneStage first, then ReasonsStage once the error
        // arrives.
        assertEquals(listOf(AccountDeletionStage.ActiveStage.DoneStage, AccountDeletionStage.ActiveStage.ReasonsStage), stages)
        // The callback is the only thing that sets removed, so it must not be called when the
        // request fails.
        assertEquals(false, removed)
    }
}
