/*
 * Lists the five card states the feedback controller emits; each is a singleton object, so
 * equality compares identity.
 */
package app.lorlerex

sealed class VelmetroFeedbackState {
  object PromptState : VelmetroFeedbackState()
  object PendingState : VelmetroFeedbackState()
  object FailedState : VelmetroFeedbackState()
  object SuccessState : VelmetroFeedbackState()
  object HiddenState : VelmetroFeedbackState()
}
