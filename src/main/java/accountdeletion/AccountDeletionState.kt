/*
 * Deletion state that always carries a stage: ReasonsLoaded pairs any stage with a reasons list,
 * while ReasonsFailed accepts only an ActiveStage.
 */
package accountdeletion

sealed class AccountDeletionState {
    abstract val deletionStage: AccountDeletionStage

    data class ReasonsLoaded(
        override val deletionStage: AccountDeletionStage,
        val reasons: List<AccountDeletionReason>
    ) : AccountDeletionState()

    data class ReasonsFailed(
        override val deletionStage: AccountDeletionStage.ActiveStage
    ) : AccountDeletionState()
}
