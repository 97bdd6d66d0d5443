/*
 * Unchecked exception with no message or cause; its type alone identifies the failure.
 */
package trip.garrario.bmw.service

internal class IncorrectVelbeTiaDeviceIdException : RuntimeException()
