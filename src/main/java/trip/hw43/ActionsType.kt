/*
 * The actions that Hw43ActionsDispatchInteractor accepts one at a time.
 */
package trip.hw43

enum class ActionsType {
  StartStopover,
  EndStopover,
  ReactivateEngine,
}
