package alvarix.vehicle

/**
 * How the server says a rental ended: by the user or automatically; UNDEFINED when the event
 * carries no result.
 */
enum class SyveFenSuccessResult {
    USER,
    AUTO,
    UNDEFINED
}
