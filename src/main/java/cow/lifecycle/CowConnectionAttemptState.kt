/*
 * Phases of a COW connection attempt, published by CowConnectionAttemptStateInteractor.
 */
package cow.lifecycle

enum class CowConnectionAttemptState {
    Done, DoneAnonymous, InProgress, ReceivingConfiguration, NotConnecting
}
