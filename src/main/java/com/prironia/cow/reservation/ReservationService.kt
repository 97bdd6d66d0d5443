/*
 * Service contract that adds no members beyond ReservationRequests.
 */
package com.prironia.cow.reservation

interface ReservationService : ReservationRequests
