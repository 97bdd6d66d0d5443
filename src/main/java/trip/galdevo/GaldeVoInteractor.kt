/*
 * Builds the reactive screen state for the rental how-to cards together with contact visibility
 * and damage reporting. Vehicle how-tos come from the rented vehicle's build series and, for
 * non-electric vehicles, from the fueling status. Charge and unplug cards come from the charge
 * visibility source. Both maps are merged, and cards that need a connection are downgraded while
 * offline. The merged map is then combined with the contacts and damage states into one
 * GaldeVoState stream, exposed as state. Card actions either show a dialog on the held Activity or
 * open a screen through the navigator.
 */
package trip.galdevo

import android.app.Activity
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import scopes.Injectable
import app.station.api.StatusObservable
import app.vehicle.OfflineRentedVehicleRepository
import appconfig.HowToType
import io.reactivex.rxjava3.core.Observable
import app.config.EnabledStateSource
import app.config.LoyaltySource
import fueling.info.FuelingInfoState
import navigation2.Navigator2
import rental.data.RentedVehicle
import reportdamages.ReportDamagesState
import rx.extensions.filterNotEmpty
import rx.extensions.refCountWithBuffer
import galdevo.GaldeVoState
import zenreRex.ContactsVisibility
import trip.information.howto.data.RentalInfoCardType
import vehicle.FuelType

@Injectable
class GaldeVoInteractor(
        fuelingInfoProvider: StatusObservable,
        rentedVehicleRepository: OfflineRentedVehicleRepository,
        faqStateProvider: LoyaltySource,
        reportDamagesStateProvider: GaldeVoStateProvider,
        howToChargeVisibilityProvider: HowToChargeVisibilityProvider,
        networkConnection: EnabledStateSource,

        private val screenFlow: Navigator2,
        private val activity: Activity) {

    /**
     * Deferred so the combined pipeline and its upstream observe calls are created per
     * subscription rather than while the interactor is constructed; within this class, only the
     * state chain below subscribes to it.
     */
    private val howTosObservable = Observable.defer {
        createStateObservable(fuelingInfoProvider, rentedVehicleRepository, this, howToChargeVisibilityProvider,
                networkConnection)
    }

    /**
     * Emits a new GaldeVoState whenever the how-to map, the contacts visibility or the damage
     * state changes, but only after each of the three has emitted at least once.
     */
    val state: Observable<GaldeVoState> = Observable.defer {
        createFaqAndDamagesState(this, faqStateProvider, reportDamagesStateProvider)
    }.refCountWithBuffer()

    /**
     * startWithItem(Hidden) gives combineLatest an empty map up front, so the card state is not
     * held back until charge help info loads; a later Visible item replaces it with Charge and
     * Unplug cards.
     */
    private fun observeEVHowTos(howToChargeVisibilityProvider: HowToChargeVisibilityProvider)
            : Observable<Map<RentalInfoCardType, GaldeVoState.HowToState>> = howToChargeVisibilityProvider
            .loadHelpInfo()
            .startWithItem(VisibilityState.Hidden)
            .map {
                when (it) {
                    VisibilityState.Hidden -> mapOf()
                    is VisibilityState.Visible -> {
                        mapOf(
                                RentalInfoCardType.Charge to GaldeVoState.HowToState.Available {
                                    // Each action uses the URLs of the Visible item that produced
                                    // this map.
                                    screenFlow.open(Navigator2.Destination.HowToCharge(it.chargeUrl))
                                },
                                RentalInfoCardType.Unplug to GaldeVoState.HowToState.Available {
                                    screenFlow.open(Navigator2.Destination.HowToUnplug(it.unplugUrl))
                                })
                    }
                }
            }

    /**
     * Joins the vehicle how-tos, the charge how-tos and the online flag into the final card map
     * used by createStateObservable.
     */
    private object HowTosMerger :
            Function3<Map<RentalInfoCardType, GaldeVoState.HowToState>,
                    Map<RentalInfoCardType, GaldeVoState.HowToState>,
                    Boolean,
                    Map<RentalInfoCardType, GaldeVoState.HowToState>> {
        override fun apply(t1: Map<RentalInfoCardType, GaldeVoState.HowToState>,
                           t2: Map<RentalInfoCardType, GaldeVoState.HowToState>,
                           t3: Boolean) = mergeHowTos(t1, t2, t3)

        private fun mergeHowTos(vehicleInfoHowTos: Map<RentalInfoCardType, GaldeVoState.HowToState>,
                                chargeHowTos: Map<RentalInfoCardType, GaldeVoState.HowToState>,
                                online: Boolean): Map<RentalInfoCardType, GaldeVoState.HowToState> {
            // Map plus keeps the right-hand value on equal keys, so a Charge card from the charge
            // source replaces one built from the build series; e.g. vehicle {Fuel, Charge} plus
            // charge {Charge, Unplug} yields Fuel, the charge-source Charge and Unplug.
            val howTos = vehicleInfoHowTos + chargeHowTos
            // Cards that need a connection are unavailable while offline.
            return howTos.mapValues { (type, howToState) ->
                if (canBeShown(type, online)) {
                    howToState
                } else {
                    GaldeVoState.HowToState.Unavailable
                }
            }
        }
    }

    /**
     * Packs the latest card map, contacts visibility and damage state into one GaldeVoState
     * without changing any of them.
     */
    private object VehicleInfoCombiner : Function3<Map<RentalInfoCardType, GaldeVoState.HowToState>,
            ContactsVisibility,
            ReportDamagesState,
            GaldeVoState> {
        override fun apply(t1: Map<RentalInfoCardType, GaldeVoState.HowToState>,
                           t2: ContactsVisibility,
                           t3: ReportDamagesState) = combineVehicleState(t1, t2, t3)

        private fun combineVehicleState(howTos: Map<RentalInfoCardType, GaldeVoState.HowToState>,
                                        contactsVisibility: ContactsVisibility,
                                        reportDamagesState: ReportDamagesState) = GaldeVoState(howTos,
                contactsVisibility, reportDamagesState)
    }

    /**
     * Chooses the how-to stream for one rented vehicle; observeHowTos applies it through
     * switchMap.
     */
    private class RentedVehicleHowTosMapper(private val howToFuelObservable: Observable<FuelingInfoState>,
                                            private val activity: Activity) :
            Function<RentedVehicle,
                    Observable<Map<RentalInfoCardType,
                            GaldeVoState.HowToState>>> {
        /**
         * Electric vehicles get a single map built without fueling info and never subscribe to the
         * fueling status; other fuel types rebuild the map on every fueling state.
         */
        override fun apply(rentedVehicle: RentedVehicle) = when (rentedVehicle.fuelType) {
            FuelType.ELECTRIC -> Observable.just(
                    getHowTosForVehicle(activity, rentedVehicle, null))
            else -> howToFuelObservable
                    .map(FuelingStateHowTosMapper(activity, rentedVehicle))
        }

        private class FuelingStateHowTosMapper(private val activity: Activity,
                                               private val rentedVehicle: RentedVehicle) :
                Function<FuelingInfoState,
                        Map<RentalInfoCardType, GaldeVoState.HowToState>> {
            override fun apply(fuelingState: FuelingInfoState): Map<RentalInfoCardType, GaldeVoState.HowToState> {
                // Only ShowFuelingInfo and NotAvailableFuelingInfo count as fueling info; any
                // other state becomes null, which getHowTosForVehicle may turn into an unavailable
                // Fuel card.
                val howToFuelInfo: FuelingInfoState? = when (fuelingState) {
                    is FuelingInfoState.ShowFuelingInfo, is FuelingInfoState.NotAvailableFuelingInfo -> fuelingState
                    else -> null
                }
                return getHowTosForVehicle(activity, rentedVehicle, howToFuelInfo)
            }
        }
    }

    companion object {
        /**
         * Types flagged canBeShownOffline pass in any network state; all others pass only when
         * online.
         */
        private fun canBeShown(type: RentalInfoCardType, online: Boolean) = type.canBeShownOffline || online

        /**
         * Builds the lookup from how-to type to card type on each call; FIND_FUELING_CARD and
         * RETURN_KEY return null and are dropped by mapNotNull, so they never produce a card. The
         * when has no else, so a new HowToType needs a branch here.
         */
        private fun mapHowToTypes(isKeyless: Boolean) = HowToType.values()
                .mapNotNull {
                    val target = when (it) {
                        // Keyless vehicles show the KeylessHw42 card in place of FindKey.
                        HowToType.FIND_KEY -> if (isKeyless) RentalInfoCardType.KeylessHw42 else RentalInfoCardType.FindKey
                        HowToType.STOPOVER -> RentalInfoCardType.Park
                        HowToType.FIND_HANDBRAKE -> RentalInfoCardType.FindHandbrake
                        HowToType.FIND_GEARSHIFT -> RentalInfoCardType.FindGearShift
                        HowToType.USE_GEARSHIFT -> RentalInfoCardType.UseGearShift
                        HowToType.FUEL -> RentalInfoCardType.Fuel
                        HowToType.CHARGE -> RentalInfoCardType.Charge
                        HowToType.FIND_FUELING_CARD,
                        HowToType.RETURN_KEY -> {
                            return@mapNotNull null
                        }
                    }
                    it to target
                }.toMap()

        private fun getHowTosForVehicle(activity: Activity,
                                        rentedVehicle: RentedVehicle,
                                        howToFuelInfo: FuelingInfoState?): Map<RentalInfoCardType, GaldeVoState.HowToState> {
            // A null build series or how-to list leaves no Available cards; only the Fuel rule
            // below can still add an entry.
            val howTos = rentedVehicle.buildSeries?.howTo
            val result = mutableMapOf<RentalInfoCardType, GaldeVoState.HowToState>()
            val cardTypes = mapHowToTypes(rentedVehicle.keyless)
            howTos?.filter {
                it.type != HowToType.FIND_FUELING_CARD
            }?.forEach { howTo ->
                cardTypes[howTo.type]?.apply {
                    result[this] = GaldeVoState.HowToState.Available { howTo.createDialog(activity).show() }
                }
            }
            // Without fueling info or digital fueling, the fuel card of a non-electric vehicle is unavailable.
            if (rentedVehicle.fuelType != FuelType.ELECTRIC
                    && howToFuelInfo == null
                    && !rentedVehicle.welroNiaSupported) {
                result[RentalInfoCardType.Fuel] = GaldeVoState.HowToState.Unavailable
            }
            return result
        }

        /**
         * switchMap drops the inner stream of the previous vehicle when a new RentedVehicle
         * arrives, so fueling updates tied to an earlier vehicle no longer reach the map.
         */
        fun observeHowTos(howToFuelObservable: Observable<FuelingInfoState>,
                          vehicleInfoObservable: Observable<RentedVehicle>,
                          activity: Activity): Observable<Map<RentalInfoCardType, GaldeVoState.HowToState>> =
                vehicleInfoObservable.switchMap(RentedVehicleHowTosMapper(howToFuelObservable, activity))

        /**
         * combineLatest waits for all three sources before its first emission: a RentedVehicle
         * must pass filterNotEmpty, the charge stream starts with Hidden, and the network source
         * must report its state.
         */
        private fun createStateObservable(fuelingInfoProvider: StatusObservable,
                                          rentedVehicleRepository: OfflineRentedVehicleRepository,
                                          interactor: GaldeVoInteractor,
                                          howToChargeVisibilityProvider: HowToChargeVisibilityProvider,
                                          networkConnection: EnabledStateSource) = Observable.combineLatest(
                observeHowTos(fuelingInfoProvider.observe(), rentedVehicleRepository.observe().filterNotEmpty(),
                        interactor.activity),
                interactor.observeEVHowTos(howToChargeVisibilityProvider),
                networkConnection.enabledState(),
                GaldeVoInteractor.HowTosMerger)

        /**
         * share lets concurrent subscribers use one upstream combineLatest subscription; the state
         * property then applies refCountWithBuffer on top.
         */
        private fun createFaqAndDamagesState(
                interactor: GaldeVoInteractor,
                faqStateProvider: LoyaltySource,
                reportDamagesStateProvider: GaldeVoStateProvider): Observable<GaldeVoState> =
                Observable.combineLatest(
                        interactor.howTosObservable,
                        faqStateProvider.observe(),
                        reportDamagesStateProvider.getState(),
                        GaldeVoInteractor.VehicleInfoCombiner)
                        .share()
    }
}
