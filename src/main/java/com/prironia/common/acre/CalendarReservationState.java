/*
 * Lists the states that a calendar reservation can carry.
 */
package com.prironia.common.acre;

public enum CalendarReservationState {
	UNDEFINED, PUBLISHED, CANCELED, EXECUTED
}
