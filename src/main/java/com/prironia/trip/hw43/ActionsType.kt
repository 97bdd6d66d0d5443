/*
 * Names the actions Hw43ActionsDispatchInteractor accepts, at most one pending at once.
 */
package com.prironia.trip.hw43

enum class ActionsType {
    StartStopover,
    EndStopover,
    ReactivateEngine
}
