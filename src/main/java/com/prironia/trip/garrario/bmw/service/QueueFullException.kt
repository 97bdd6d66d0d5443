/*
 * Puts the command limit in the message, e.g. 5 gives "more than 5 commands".
 */
package com.prironia.trip.garrario.bmw.service

class QueueFullException(maxCommandCount: Int) : RuntimeException("BMW SDK queue can't accept more than $maxCommandCount commands")
