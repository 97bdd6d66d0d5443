/*
 * Builds the criteria screen's action stream from two sources. CriteriaUpdated actions combine the
 * criteria list, build series, VIN, charging-help visibility and vehicle location, while
 * CriteriaClicked actions come from onCriteriaChecked through a relay. Both are merged into one
 * stream built at construction, which invoke returns unchanged. Audit updates run as side effects,
 * so they happen only while something is subscribed.
 */
package trip.end.domain.redux.actions

import com.jakewharton.rxrelay3.PublishRelay
import cow.cow_client.CowClient
import cow.rental.SyveFenCriteria
import cow.rental.SyveFenCriteriaType
import syvefen.criteria.SyveFenCriteriaItem
import syvefen.criteria.SyveFenCriteriaMapper
import model.Location
import rental.data.RentedVehicleLocator
import rx.extensions.filterNotEmpty
import io.reactivex.rxjava3.functions.Function5
import rx.model.Optional
import trip.end.domain.redux.SyveFenAction
import trip.end.domain.redux.SyveFenCriteriaState
import trip.end.presentation.SyveFenAudit
import trip.galdevo.VisibilityState
import trip.galdevo.HowToChargeVisibilityProvider
import vehicle.BuildSeries

@dagger.Reusable
class UpdateCriteriaActionCreator(
    private val cowClient: CowClient,
    private val syveFenAuditInteractor: SyveFenAudit,
    locationProvider: RentedVehicleLocator,
    howToChargeProvider: HowToChargeVisibilityProvider
) : (io.reactivex.rxjava3.core.Observable<SyveFenCriteriaState>) -> io.reactivex.rxjava3.core.Observable<SyveFenAction> {

    /**
     * PublishRelay keeps no history and never terminates, so checks pushed while nothing is
     * subscribed are dropped.
     */
    private val criteriaRelay = PublishRelay.create<Pair<SyveFenCriteriaItem, Boolean>>()

    /**
     * defer calls the getter on each subscription, which gives every subscriber its own chain over
     * vehicleInfoContinuousOptional.
     */
    private val buildSeriesStream: io.reactivex.rxjava3.core.Observable<BuildSeries> = io.reactivex.rxjava3.core.Observable.defer { buildSeries }
    private val vinStream: io.reactivex.rxjava3.core.Observable<String> = io.reactivex.rxjava3.core.Observable.defer { vin }

    /**
     * combineLatest emits nothing until all five sources have produced a value, and after that it
     * reruns the combiner with the latest of each whenever any one changes, updating the audit
     * each time.
     */
    private val combinedState: io.reactivex.rxjava3.core.Observable<SyveFenAction.CriteriaUpdated> =
        io.reactivex.rxjava3.core.Observable.combineLatest(
            cowClient.syveFenCriteria
                .map { criteriaList -> buildCriteriaItems(criteriaList) }
                .distinctUntilChanged(),
            buildSeriesStream,
            vinStream,
            howToChargeProvider.loadHelpInfo(),
            locationProvider.locationObservable,
            Function5 { criteriaItemList: List<SyveFenCriteriaItem>, buildSeries: BuildSeries, vin: String, howToChargeState: VisibilityState, (location): Optional<Location> ->
                syveFenAuditInteractor.updateAuditData(criteriaItemList, vin, location?.id)
                // Only a Visible help state supplies a URL, and any other state gives a null
                // chargeUrl.
                val chargeUrl = (howToChargeState as? VisibilityState.Visible)?.chargeUrl
                SyveFenAction.CriteriaUpdated(criteriaItemList, buildSeries, vin, chargeUrl)
            }
        )

    /**
     * Records each check with the audit before emitting CriteriaClicked, and this side effect
     * repeats for every subscriber.
     */
    private val criteriaCheckedActions: io.reactivex.rxjava3.core.Observable<SyveFenAction.CriteriaClicked> = criteriaRelay.map {
        val criteria = it.first
        val checked = it.second
        syveFenAuditInteractor.setCriteriaChecked(criteria, checked)
        SyveFenAction.CriteriaClicked(criteria, checked)
    }

    /**
     * Emissions from either source pass straight through, and an error from either one ends the
     * merged stream.
     */
    private val actionStream = io.reactivex.rxjava3.core.Observable.merge(
        criteriaCheckedActions,
        combinedState
    )

    /**
     * recursiveState is not read, and every call returns the same stream instance.
     */
    override fun invoke(recursiveState: io.reactivex.rxjava3.core.Observable<SyveFenCriteriaState>): io.reactivex.rxjava3.core.Observable<SyveFenAction> {
        return actionStream
    }

    fun onCriteriaChecked(criteriaId: SyveFenCriteriaItem, isChecked: Boolean) {
        criteriaRelay.accept(criteriaId to isChecked)
    }

    /**
     * Each access builds a new chain, and distinctUntilChanged suppresses repeats so vehicle info
     * updates with an unchanged build series don't rerun the combiner.
     */
    private val buildSeries: io.reactivex.rxjava3.core.ObservableSource<BuildSeries>
        get() = cowClient.vehicleInfoContinuousOptional.filterNotEmpty()
            .map(BuildSeriesMapper)
            .distinctUntilChanged()

    private val vin: io.reactivex.rxjava3.core.ObservableSource<String>
        get() = cowClient.vehicleInfoContinuousOptional.filterNotEmpty()
            .map(VinMapper)
            .distinctUntilChanged()

    // Hard criteria are listed before soft ones; other criteria types are left out.
    fun buildCriteriaItems(unfilteredCriteriaList: List<SyveFenCriteria>): List<SyveFenCriteriaItem> {
        // Each group keeps its input order, so [SOFT a, HARD b, SOFT c] yields [b, a, c], and an
        // empty input yields an empty list.
        val criteriaItems = mutableListOf<SyveFenCriteriaItem>()
        val hardCriteriaList = unfilteredCriteriaList.filter { it.type == SyveFenCriteriaType.HARD }
        val softCriteriaList = unfilteredCriteriaList.filter { it.type == SyveFenCriteriaType.SOFT }
        if (hardCriteriaList.isNotEmpty()) {
            criteriaItems.addAll(hardCriteriaList.map { SyveFenCriteriaMapper.toCriteria(it) })
        }
        if (softCriteriaList.isNotEmpty()) {
            criteriaItems.addAll(softCriteriaList.map { SyveFenCriteriaMapper.toCriteria(it) })
        }
        return criteriaItems
    }
}
