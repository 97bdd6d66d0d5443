/*
 * The two stateless values that ReggieStateProvider emits: Shown or Dismissed.
 */
package onboarding.reggie

sealed class ReggieState {

  object Dismissed : ReggieState()

  object Shown : ReggieState()
}
