package diagnostics

/**
 * A rental event that the failure analysis reads.
 */
interface RentalDiagnosticEvent
