/*
 * Closed hierarchy of account deletion stages: four ActiveStage objects plus a separate IdleStage,
 * so a `when` over stages can be exhaustive.
 */
package accountdeletion

sealed class AccountDeletionStage {
    sealed class ActiveStage : AccountDeletionStage() {
        object StartStage : ActiveStage()
        object ReasonsStage : ActiveStage()
        object ConfirmStage : ActiveStage()
        object DoneStage : ActiveStage()
    }

    object IdleStage : AccountDeletionStage()
}
