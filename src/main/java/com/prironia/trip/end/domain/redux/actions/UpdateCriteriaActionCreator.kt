/*
 * Builds the stream of end-rental criteria actions from two sources: criteria pushed in through
 * submitCriteria, and the criteria lists the client keeps reporting. When invoked, it waits for
 * the first state and then merges audited CriteriaSubmitted actions with CriteriaUpdated actions.
 * Each reported list is filtered by hardware version, generation, fuel type and three feature
 * toggles. It is then paired with the build series and VIN taken from the first vehicle-info
 * event. The first list that arrives is also sent to analytics once, as a screen event.
 */
package com.prironia.trip.end.domain.redux.actions

import sysalio.velbetia.sdk.criteriaitems.CriteriaItems
import sysalio.velbetia.sdk.criteriaitems.CriteriaItems.Item.Criterion
import sysalio.velbetia.sdk.criteriaitems.CriteriaItems.Item.FlaggedCriterion
import sysalio.velbetia.sdk.syvefen.SyveFenAction
import sysalio.velbetia.sdk.syvefen.SyveFenAction.CriteriaSubmitted
import sysalio.velbetia.sdk.syvefen.SyveFenAction.CriteriaUpdated
import sysalio.velbetia.sdk.endrentalcriteria.isAdditionalCriteria
import sysalio.velbetia.sdk.endrentalcriteria.isCriticalCriteria
import sysalio.velbetia.sdk.endrentalcriteria.isHandState
import sysalio.velbetia.sdk.featuretoggle.FeatureToggleProvider
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.rx.toV3
import com.prironia.R
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.communication.model.VehicleInfoUpdatedEvent
import com.prironia.cow.client.CowClient
import com.prironia.cow.rental.SyveFenCriteria
import com.prironia.cow.rental.SyveFenCriteria.*
import com.prironia.cow.util.audit.AuditLevel
import com.prironia.trip.end.domain.redux.SyveFenCriteriaState
import com.prironia.trip.garrario.bmw.UsageCorrelationIdProvider
import com.prironia.utils.LogScope
import com.prironia.vehicle.BuildSeries
import com.prironia.vehicle.FuelType
import com.prironia.vehicle.Generation
import com.prironia.vehicle.HardwareVersion
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Locale

class UpdateCriteriaActionCreator(
  private val cowClient: CowClient,
  private val featureToggleProvider: FeatureToggleProvider,
  private val analytics: Analytics,
  private val usageCorrelationIdProvider: UsageCorrelationIdProvider
) : (Observable<SyveFenCriteriaState>) -> Observable<SyveFenAction> {
  /**
   * Each subscription takes only the first vehicle-info event and fails if the source ends without
   * one, so later vehicle-info changes never reach the flows that read this.
   */
  private val vehicleInfoObservable: Single<VehicleInfoUpdatedEvent> = cowClient.vehicleInfoContinuous.toV3().firstOrError()
  /**
   * A PublishRelay replays nothing, so criteria submitted before the stream from invoke is
   * subscribed are lost.
   */
  private val softCriteriaSubject = PublishRelay.create<SyveFenCriteria>()

  /**
   * The first call to track sets this, so the analytics event is sent at most once per instance,
   * even across repeated invocations.
   */
  private var tracked = false

  fun submitCriteria(criteria: SyveFenCriteria) {
    softCriteriaSubject.accept(criteria)
  }

  /**
   * Only the first state is taken, and the resulting flow is built once; later states do not
   * change it.
   */
  override fun invoke(recursiveState: Observable<SyveFenCriteriaState>): Observable<SyveFenAction> =
    recursiveState.firstOrError().flatMapObservable { criteriaFlow(it) }

  private fun criteriaFlow(state: SyveFenCriteriaState): Observable<SyveFenAction> {
    val softCriteria = softCriteriaStream()
    val criteriaList = vehicleInfoObservable.flatMapObservable { observeCriteriaFor(it) }
    val buildSeries = vehicleInfoObservable.map { it.buildSeries }
    val vin = cowClient.vehicleInfoContinuous.toV3()
        .map { it.vin }
        .firstOrError()
    // Submitted and updated actions interleave in arrival order, and an error in either one ends
    // the merged stream.
    return Observable.merge(
        softCriteria, criteriaUpdates(criteriaList, buildSeries, vin, ::track))
  }

  private fun observeCriteriaFor(event: VehicleInfoUpdatedEvent): Observable<List<CriteriaItems.Item>> {
    // switchMap drops the toggle subscription for the previous list as soon as a new list arrives,
    // so an old list is never filtered again.
    return cowClient.continuousSyveFenCriteria.switchMap { criteria ->
      combineCriteria(criteria, event)
    }
  }

  private fun track(criteria: List<CriteriaItems.Item>) {
    if (tracked)
      return
    tracked = true
    // Headers map to an empty string and are removed by the filter. The fold puts a comma before
    // every entry, so TRUNK and KEY become ",vehicle_trunk_open,vehicle_key_not_stored", and an
    // empty list gives "".
    val criteriaMsg = criteria.map {
        when (it) {
            is CriteriaItems.Item.FlaggedCriterion -> criteriaToMessage(it.criteria)
            is CriteriaItems.Item.Criterion -> criteriaToMessage(it.criteria)
            else -> ""
        }
    }.filter { it.isNotEmpty() }.fold("") { a, b ->
        "$a,$b"
    }
    analytics.trackScreen(AnalyticScreens.END_RENTAL, "rental.criteria.end" to criteriaMsg)
  }

  /**
   * onErrorComplete swallows audit failures, so a failed report still lets CriteriaSubmitted
   * through. The criterion name here is lowercased with the device default locale.
   */
  private fun reportCriteriaAudit(vin: String, criteria: SyveFenCriteria): Completable =
    usageCorrelationIdProvider.correlationIdOnce
        .flatMapCompletable {
          cowClient.reportAudit(
              hardwareVersion = HardwareVersion.HW42,
              message = "soft ERC",
              level = AuditLevel.INFO,
              correlationId = it.value,
              extras = mapOf("rental.soft.criteria" to criteria.name.toLowerCase(Locale.getDefault())),
              vin = vin
          ).onErrorComplete()
        }

  /**
   * If a new criterion is submitted while the previous audit is still pending, switchMapSingle
   * cancels that audit, so only the latest submission is emitted.
   */
  private fun softCriteriaStream(): Observable<SyveFenAction> = softCriteriaSubject.switchMapSingle {
    vehicleInfoObservable.map { it.vin }
        .flatMap { vin -> reportCriteriaAudit(vin, it).andThen(Single.just(CriteriaSubmitted(it))) }
  }

  /**
   * combineLatest waits until all three toggles have emitted, then filters the same list again
   * whenever any toggle changes.
   */
  private fun combineCriteria(criteria: List<SyveFenCriteria>, vehicleInfo: VehicleInfoUpdatedEvent) =
    Observable.combineLatest(
        featureToggleProvider.isCs3SoftCardErcEnabled(),
        featureToggleProvider.isCs4HardCardErcEnabled(),
        featureToggleProvider.isSoftErcEvChargingEnabled()
    ) { isCs3SoftCardErcEnabled, isCs4HardCardErcEnabled, isSoftErcEvChargingEnable ->
      filterCriteria(
          criteria,
          vehicleInfo,
          isCs3SoftCardErcEnabled,
          isCs4HardCardErcEnabled,
          isSoftErcEvChargingEnable
      )
    }

  companion object {

    /**
     * Every call logs the criterion. Criteria without an explicit mapping fall back to their name
     * lowercased with the English locale, so the device locale cannot change the analytics value.
     */
    private fun criteriaToMessage(criteria: SyveFenCriteria): String {
      Logger.v(LogScope.COW, "ERC updated: $criteria")
      return when(criteria) {
          DOOR_LEFT -> "vehicle_left_door_open"
          DOOR_RIGHT -> "vehicle_right_door_open"
          BUSINESSAREA -> "vehicle_not_in_area"
          PARKING_CARD -> "vehicle_parking_card"
          FUEL_CARD -> "vehicle_fuel_card_not_stored"
          LIGHTS -> "vehicle_light_on"
          TRUNK -> "vehicle_trunk_open"
          KEY -> "vehicle_key_not_stored"
          HANDBRAKE -> "vehicle_brake_locked"
          IGNITION -> "vehicle_ignition_on"
          DRIVING -> "vehicle_driving"
          GEAR_IN_WRONG_POSITION -> "gear_in_the_wrong_position"
          else -> criteria.name.toLowerCase(Locale.ENGLISH)
      }
    }

    /**
     * Build series and VIN are Singles, so each emits once and every later criteria list reuses
     * those values; nothing is emitted until both have resolved. trackAction runs on each list
     * before it is combined.
     */
    fun criteriaUpdates(
      criteriaObservable: Observable<List<CriteriaItems.Item>>,
      buildSeriesObservable: Single<BuildSeries>,
      vinObservable: Single<String>,
      trackAction: (List<CriteriaItems.Item>) -> Unit
    ): Observable<SyveFenAction> =
      Observable.combineLatest(criteriaObservable.doOnNext(trackAction),
          buildSeriesObservable.toObservable(),
          vinObservable.toObservable())
          { criteria, buildSeries, vin ->
            CriteriaUpdated(criteria, buildSeries, vin)
          }

    fun filterCriteria(
      unfilteredCriteria: List<SyveFenCriteria>,
      vehicleInfo: VehicleInfoUpdatedEvent,
      showIfPreconditionFails: Boolean,
      flagIfPreconditionFails: Boolean,
      showIgnitionOnWarning: Boolean
    ): List<CriteriaItems.Item> {

      // hw42 decides whether hand-state criteria depend on the toggles, and electric is passed to
      // isAdditionalCriteria.
      val hw42 = vehicleInfo.hardwareVersion == HardwareVersion.HW42
      val electric = vehicleInfo.fuelType == FuelType.ELECTRIC


      val criteria = unfilteredCriteria.filter { it != DISCONNECTED } // never show the DISCONNECTED criterion

      val criticalList = mutableListOf<CriteriaItems.Item>()
      val flaggedList = mutableListOf<CriteriaItems.Item>()
      val flaggedCriteria = mutableListOf<CriteriaItems.Item>()
      val criticalCriteria = criteria.filter { it.isCriticalCriteria() }
      // The critical header is added only when critical criteria exist, but hand-state items can
      // still be added to criticalList below without a header.
      if (criticalCriteria.isNotEmpty()) {
        criticalList.add(CriteriaItems.Item.Header(R.string.vehicle_last_check_title_critical))
        criticalList.addAll(criticalCriteria.map { CriteriaItems.Item.Criterion(it) })
      }

      val handStateCriteria = criteria.filter { it.isHandState() }
      for (it in handStateCriteria) {
        // on hw42 vehicles these criteria are only listed when enabled for the vehicle's generation
        when {
            // Vehicles that are not hw42 always list hand-state criteria as critical. A hw42 CS4
            // vehicle with flagIfPreconditionFails false matches no branch and drops the
            // criterion. A non-CS4 hw42 vehicle with showIfPreconditionFails true lists it as a
            // FlaggedCriterion.
            !hw42 -> criticalList.add(Criterion(it))
            vehicleInfo.generation == Generation.CS4 && flagIfPreconditionFails -> criticalList.add(Criterion(it))
            vehicleInfo.generation != Generation.CS4 && showIfPreconditionFails -> flaggedList.add(FlaggedCriterion(it))
        }
      }

      // The second filter ignores its element, so it drops every additional criterion when
      // showIgnitionOnWarning is false and keeps them all when it is true.
      val optionalCriteria =
          criteria.filter { it.isAdditionalCriteria(electric) }
              .filter { showIgnitionOnWarning }
      flaggedList.addAll(optionalCriteria.map { FlaggedCriterion(it) })

      // The result holds the critical entries first, then the ignorable header and the flagged
      // items. That header is added only when something was flagged, so an input with no matching
      // criteria gives an empty list.
      flaggedCriteria.addAll(criticalList)
      if (flaggedList.isNotEmpty()) {
        flaggedCriteria.add(CriteriaItems.Item.Header(R.string.vehicle_last_check_title_ignorable))
        flaggedCriteria.addAll(flaggedList)
      }
      return flaggedCriteria
    }
  }
}
