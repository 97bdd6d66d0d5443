/*
 * Joins RentalRequests and RentalResponses into one interface, so a single implementation serves
 * both.
 */
package com.prironia.cow.rental

import com.prironia.cow.rental.incoming.RentalResponses

interface RentalService : RentalRequests, RentalResponses
