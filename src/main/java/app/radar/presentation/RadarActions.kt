/*
 * Turns user actions on a radar into calls on four action creators, and separately signals when
 * the radar dialog should close. Each notifyChanged call feeds a relay, and observeDismissal turns
 * each signal into a Closed state one second later.
 */
package app.radar.presentation

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlin.math.floor
import org.threeten.bp.OffsetDateTime
import radar.Radar
import radar.domain.state.actioncreators.DeleteFromServerActionCreator
import radar.domain.state.actioncreators.RefreshRadarsActionCreator
import radar.domain.state.actioncreators.SaveToServerActionCreator
import radar.domain.state.actioncreators.UpdateRadarActionCreator
import app.radar.RadarDefaults

@Singleton
class RadarActions(
  private val saveToServerActionCreator: SaveToServerActionCreator,
  private val deleteFromServerActionCreator: DeleteFromServerActionCreator,
  private val updateRadarActionCreator: UpdateRadarActionCreator,
  private val refreshServerRadarsActionCreator: RefreshRadarsActionCreator
) {

  /**
   * Carries no data, only the moment of each notifyChanged call. A PublishRelay keeps nothing, so
   * a subscriber sees only calls made after it subscribed.
   */
  private val relay: PublishRelay<Unit> = PublishRelay.create()

  fun updateRadarFilters(radar: Radar, shouldApplyFilters: Boolean) {
    updateRadarActionCreator.toggleFilters(radar, shouldApplyFilters)
  }

  fun scheduleRadar(radar: Radar, validFrom: OffsetDateTime) {
    updateRadarActionCreator.updateValidFrom(radar, validFrom)
  }

  fun deleteRadar(radar: Radar) {
    deleteFromServerActionCreator.requestDelete(radar)
  }

  fun updateRadius(radar: Radar, radius: Double) {
    updateRadarActionCreator.updateRadius(radar, radius)
  }

  fun resetRadius(radar: Radar, radius: Double) {
    // Goes to updateEditingRadius rather than updateRadius, so it changes the editing radius, not
    // the one updateRadius sets.
    updateRadarActionCreator.updateEditingRadius(radar, radius)
  }

  fun notifyChanged() {
    relay.accept(Unit)
  }

  fun refreshServerRadars() {
    refreshServerRadarsActionCreator.requestRefresh()
  }

  fun saveToServer() {
    saveToServerActionCreator.requestSave()
  }

  /**
   * Delay drops nothing: every signal arrives, one second late.
   */
  fun observeDismissal(): Observable<RadarDialogState.Closed> {
    return relay
        .delay(1, TimeUnit.SECONDS)
        .map { RadarDialogState.Closed }
  }

  companion object RadiusRounder {
    // Rounds down to a whole multiple of the default distance.
    fun roundToStep(radiusInMeters: Double): Double {
      // With a step of d, 2.7d floors to 2d and 0.4d to 0, while a negative radius floors away
      // from zero, so -0.4d gives -d.
      return floor(radiusInMeters / RadarDefaults.defaultDistance) * RadarDefaults.defaultDistance
    }
  }
}
