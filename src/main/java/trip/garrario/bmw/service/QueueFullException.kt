/*
 * Unchecked exception whose message includes the maxCommandCount limit it was given.
 */
package trip.garrario.bmw.service

internal class QueueFullException(maxCommandCount: Int) :
    RuntimeException("BMW SDK queue can't accept more than $maxCommandCount commands")
