package cow.rental

import cow.rental.incoming.RentalResponses

/**
 * All the operations that can be used by the user to manage the current rental.
 *
 * Both [RentalRequests] and the [cow.rental.incoming.RentalResponses] interfaces has to be implemented in order to implement all the response formats.
 */
interface RentalService : RentalRequests, RentalResponses
