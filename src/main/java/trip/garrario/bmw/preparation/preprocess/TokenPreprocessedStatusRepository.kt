/*
 * Keeps in one field the VIN last passed to setStatus, so preprocessing for that VIN is not
 * repeated until reset clears it.
 */
package trip.garrario.bmw.preparation.preprocess

import androidUtils.LogScope
import app.logging3.Logger2
import scopes.ApplicationScope

/**
 * Remembers the VIN preprocessing status, so these actions are not taken again and again.
 */
@ApplicationScope
class TokenPreprocessedStatusRepository {
  /**
   * Volatile makes a write on one thread visible to readers on others. Null means nothing is
   * stored, so isPreprocessed returns false for any VIN.
   */
  @Volatile
  private var status: TokenPreprocessedStatus? = null

  fun reset() {
    Logger2.debug(LogScope.START_RENTAL, "Resetting preprocessing status")
    status = null
  }

  fun isPreprocessed(vin: String): Boolean {
    return status?.vin == vin
  }

  fun setStatus(preprocessed: Boolean, vin: String) {
    Logger2.debug(LogScope.START_RENTAL, "Setting new preprocessing status: $preprocessed for $vin")
    status = TokenPreprocessedStatus(vin, preprocessed)
  }

  private data class TokenPreprocessedStatus(val vin: String, val preprocessed: Boolean)
}
