package event.log

/**
 * Something that happened during a rental, as the tracing journal records it.
 */
interface RentalEvent
