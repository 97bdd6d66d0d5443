package trip.end.domain.redux.actions

import com.jakewharton.rxrelay3.PublishRelay
import cow.cow_client.CowClient
import cow.rental.SyveFenCriteria
import cow.rental.SyveFenCriteriaType
import syvefen.criteria.SyveFenCriteriaItem
import syvefen.criteria.SyveFenCriteriaMapper
import model.Location
import rental.data.RentedVehicleLocator
import rx.extensions.RxExtensions
import rx.model.Optional
import trip.end.domain.redux.SyveFenAction
import trip.end.domain.redux.SyveFenCriteriaState
import trip.end.presentation.SyveFenAudit
import trip.galdevo.HowToChargeState
import trip.galdevo.HowToChargeVisibilityProvider
import vehicle.BuildSeries

@p8.a_2
class UpdateCriteriaActionCreator(
    private val cowClient: CowClient,
    private val syveFenAuditInteractor: SyveFenAudit,
    locationProvider: RentedVehicleLocator,
    howToChargeProvider: HowToChargeVisibilityProvider
) : (fa.o_2<SyveFenCriteriaState>) -> fa.o_2<SyveFenAction> {

    /**
     * PublishRelay does not replay, so clicks sent before actionStream is subscribed are lost.
     */
    private val criteriaRelay = PublishRelay.l2<Pair<SyveFenCriteriaItem, Boolean>>()

    private val buildSeriesStream: fa.o_2<BuildSeries> = fa.o_2.C { buildSeries }
    private val vinStream: fa.o_2<String> = fa.o_2.C { vin }

    private val combinedState: fa.o_2<SyveFenAction.CriteriaUpdated> =
        fa.o_2.i(
            cowClient.syveFenCriteria
                .H0 { criteriaList -> buildCriteriaItems(criteriaList) }
                .L(),
            buildSeriesStream,
            vinStream,
            howToChargeProvider.visibility,
            locationProvider.locationObservable,
            ga.h_2 { criteriaItemList: List<SyveFenCriteriaItem>, buildSeries: BuildSeries, vin: String, howToChargeState: HowToChargeState, (location): Optional<Location> ->
                syveFenAuditInteractor.updateAuditData(criteriaItemList, vin, location?.id)
                // chargeUrl stays null unless the how-to-charge state is Visible.
                val chargeUrl = (howToChargeState as? HowToChargeState.Visible)?.chargeUrl
                SyveFenAction.CriteriaUpdated(criteriaItemList, buildSeries, vin, chargeUrl)
            }
        )

    private val criteriaCheckedActions: fa.o_2<SyveFenAction.CriteriaClicked> = criteriaRelay.H0 {
        val criteria = it.first
        val checked = it.second
        // The audit records every click before its action is built.
        syveFenAuditInteractor.setCriteriaChecked(criteria, checked)
        SyveFenAction.CriteriaClicked(criteria, checked)
    }

    private val actionStream = fa.o_2.I0(
        criteriaCheckedActions,
        combinedState
    )

    /**
     * Every call returns the same stream, built once with this instance.
     */
    override fun invoke(recursiveState: fa.o_2<SyveFenCriteriaState>): fa.o_2<SyveFenAction> {
        return actionStream
    }

    fun onCriteriaChecked(criteriaId: SyveFenCriteriaItem, isChecked: Boolean) {
        criteriaRelay.accept(criteriaId to isChecked)
    }

    /**
     * A getter, so each access builds a new chain from getVehicleInfoContinuousOptional.
     */
    private val buildSeries: fa.s_2<BuildSeries>
        get() = RxExtensions.filterNotEmpty(cowClient.getVehicleInfoContinuousOptional())
            .H0(BuildSeriesMapper)
            .L()

    private val vin: fa.s_2<String>
        get() = RxExtensions.filterNotEmpty(cowClient.getVehicleInfoContinuousOptional())
            .H0(VinMapper)
            .L()

    // Hard criteria are listed before soft ones; other criteria types are left out.
    fun buildCriteriaItems(unfilteredCriteriaList: List<SyveFenCriteria>): List<SyveFenCriteriaItem> {
        val criteriaItems = mutableListOf<SyveFenCriteriaItem>()
        // Types other than HARD and SOFT are dropped, and each group keeps its input order. For
        // example, [SOFT a, HARD b, SOFT c] gives [b, a, c].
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
