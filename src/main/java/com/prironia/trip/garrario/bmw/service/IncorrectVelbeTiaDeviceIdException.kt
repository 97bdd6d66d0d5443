/*
 * Declares a private runtime exception with no message or cause.
 */
package com.prironia.trip.garrario.bmw.service

private class IncorrectVelbeTiaDeviceIdException : RuntimeException()
