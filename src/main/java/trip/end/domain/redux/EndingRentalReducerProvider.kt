/*
 * Supplies SyveFenReducer objects to dependency injection by implementing Dagger's Factory
 * interface and adding two static-style helpers. Control moves from create, which only wraps the
 * fifteen providers into a new factory, to get, which resolves every provider and passes the
 * results to newInstance. newInstance then calls the reducer constructor by position. The only
 * state is the provider references fixed at construction, and nothing here caches a reducer, so
 * each get call yields a new one. One dependency type is imported under the alias
 * RentedVehicleStateSupplier, and every signature here refers to that type by the alias.
 */
package trip.end.domain.redux

import dagger.internal.Factory
import javax.inject.Provider
import trip.end.domain.redux.actions.BluetoothSyveFenStateAction
import trip.end.domain.redux.actions.ConnectionStateSideEffect
import trip.end.domain.redux.actions.SyveFenCriteriaActions
import trip.end.domain.redux.actions.SyveFenCriteriaEpic
import trip.end.domain.redux.actions.SyveFenEligibilityMapper
import trip.end.domain.redux.actions.SyveFenSideEffect
import trip.end.domain.redux.actions.SyveFenSideEffect2
import trip.end.domain.redux.actions.EndingRentalOnlineActionCreator
import trip.end.domain.redux.actions.LoadSupportContactAction
import trip.end.domain.redux.actions.LoggedInStateProvider
import trip.end.domain.redux.actions.LostFoundMessageAction
import trip.end.domain.redux.actions.RentalEndedActionCreator
import trip.end.domain.redux.actions.UpdateVehicleConnectivityActionCreator as RentedVehicleStateSupplier
import trip.end.domain.redux.actions.UpdateCriteriaActionCreator
import trip.end.domain.redux.actions.UpdateVehicleConnectivitySideEffect

/**
 * Factory for SyveFenReducer that holds one Provider per reducer dependency and resolves them
 * only when get() is called. Building this object therefore constructs none of the fifteen
 * dependencies.
 */
class EndingRentalReducerProvider(
    private val endingRentalOnlineActionCreator: Provider<EndingRentalOnlineActionCreator>,
    private val endingRentalOfflineActionCreator: Provider<SyveFenSideEffect2>,
    private val finishRentalActionCreator: Provider<SyveFenEligibilityMapper>,
    private val rentalEndedActionCreator: Provider<RentalEndedActionCreator>,
    private val updateCriteriaActionCreator: Provider<UpdateCriteriaActionCreator>,
    private val updateVehicleConnectivityActionCreator: Provider<RentedVehicleStateSupplier>,
    private val updateRentalDataActionCreator: Provider<SyveFenCriteriaEpic>,
    private val updateStatusRowListActionCreator: Provider<SyveFenCriteriaActions>,
    private val userLoggedOutActionCreator: Provider<LoggedInStateProvider>,
    private val ercConnectionStateActionCreator: Provider<ConnectionStateSideEffect>,
    private val updateVehicleConnectivitySideEffect: Provider<UpdateVehicleConnectivitySideEffect>,
    private val hw43VehicleSyveFenStatusActionCreator: Provider<BluetoothSyveFenStateAction>,
    private val lostFoundCardViewActionCreator: Provider<LostFoundMessageAction>,
    private val vcsActionCreator: Provider<SyveFenSideEffect>,
    private val getSupportContactActionCreator: Provider<LoadSupportContactAction>,
) : Factory<SyveFenReducer> {

  /**
   * Each call builds a new SyveFenReducer and calls get() on all fifteen providers at that
   * moment, so dependencies are resolved per call rather than once per factory. Whether two calls
   * share a dependency depends on what each Provider returns from get().
   */
  override fun get(): SyveFenReducer = newInstance(
      endingRentalOnlineActionCreator.get(),
      endingRentalOfflineActionCreator.get(),
      finishRentalActionCreator.get(),
      rentalEndedActionCreator.get(),
      updateCriteriaActionCreator.get(),
      updateVehicleConnectivityActionCreator.get(),
      updateRentalDataActionCreator.get(),
      updateStatusRowListActionCreator.get(),
      userLoggedOutActionCreator.get(),
      ercConnectionStateActionCreator.get(),
      updateVehicleConnectivitySideEffect.get(),
      hw43VehicleSyveFenStatusActionCreator.get(),
      lostFoundCardViewActionCreator.get(),
      vcsActionCreator.get(),
      getSupportContactActionCreator.get(),
  )

  /**
   * Groups the two entry points that need no factory instance: create builds the factory from
   * providers without resolving any of them, and newInstance builds a reducer from values that are
   * already resolved, so a caller holding concrete dependencies can skip the providers entirely.
   * Because get delegates to newInstance, the constructor call exists in one place. A new
   * dependency still means edits to the class fields, to create, to the get argument list and to
   * the newInstance signature and body, and all of these lists must keep the same order as the
   * SyveFenReducer constructor.
   */
  companion object {
    // Exposes create to Java callers as a static method on EndingRentalReducerProvider itself, so
    // generated or hand-written Java can call it without going through the Companion instance.
    // newInstance has no such annotation, so Java code reaches it only through Companion. Removing
    // this annotation would break any Java call site written as a static call, while Kotlin
    // callers would compile unchanged because they already use companion syntax.
    @JvmStatic
    fun create(
        endingRentalOnlineActionCreator: Provider<EndingRentalOnlineActionCreator>,
        endingRentalOfflineActionCreator: Provider<SyveFenSideEffect2>,
        finishRentalActionCreator: Provider<SyveFenEligibilityMapper>,
        rentalEndedActionCreator: Provider<RentalEndedActionCreator>,
        updateCriteriaActionCreator: Provider<UpdateCriteriaActionCreator>,
        updateVehicleConnectivityActionCreator: Provider<RentedVehicleStateSupplier>,
        updateRentalDataActionCreator: Provider<SyveFenCriteriaEpic>,
        updateStatusRowListActionCreator: Provider<SyveFenCriteriaActions>,
        userLoggedOutActionCreator: Provider<LoggedInStateProvider>,
        ercConnectionStateActionCreator: Provider<ConnectionStateSideEffect>,
        updateVehicleConnectivitySideEffect: Provider<UpdateVehicleConnectivitySideEffect>,
        hw43VehicleSyveFenStatusActionCreator: Provider<BluetoothSyveFenStateAction>,
        lostFoundCardViewActionCreator: Provider<LostFoundMessageAction>,
        vcsActionCreator: Provider<SyveFenSideEffect>,
        getSupportContactActionCreator: Provider<LoadSupportContactAction>,
    ): EndingRentalReducerProvider = EndingRentalReducerProvider(
        endingRentalOnlineActionCreator,
        endingRentalOfflineActionCreator,
        finishRentalActionCreator,
        rentalEndedActionCreator,
        updateCriteriaActionCreator,
        updateVehicleConnectivityActionCreator,
        updateRentalDataActionCreator,
        updateStatusRowListActionCreator,
        userLoggedOutActionCreator,
        ercConnectionStateActionCreator,
        updateVehicleConnectivitySideEffect,
        hw43VehicleSyveFenStatusActionCreator,
        lostFoundCardViewActionCreator,
        vcsActionCreator,
        getSupportContactActionCreator
    )

    // The argument order must match the SyveFenReducer constructor position by position. Several
    // parameter names differ from their types (the offline creator is an SyveFenSideEffect2, and
    // the finish creator is an SyveFenEligibilityMapper), so reordering could put a value in the
    // wrong slot whenever two neighbouring slots share a type.
    fun newInstance(
        endingRentalOnlineActionCreator: EndingRentalOnlineActionCreator,
        endingRentalOfflineActionCreator: SyveFenSideEffect2,
        finishRentalActionCreator: SyveFenEligibilityMapper,
        rentalEndedActionCreator: RentalEndedActionCreator,
        updateCriteriaActionCreator: UpdateCriteriaActionCreator,
        updateVehicleConnectivityActionCreator: RentedVehicleStateSupplier,
        updateRentalDataActionCreator: SyveFenCriteriaEpic,
        updateStatusRowListActionCreator: SyveFenCriteriaActions,
        userLoggedOutActionCreator: LoggedInStateProvider,
        ercConnectionStateActionCreator: ConnectionStateSideEffect,
        updateVehicleConnectivitySideEffect: UpdateVehicleConnectivitySideEffect,
        hw43VehicleSyveFenStatusActionCreator: BluetoothSyveFenStateAction,
        lostFoundCardViewActionCreator: LostFoundMessageAction,
        vcsActionCreator: SyveFenSideEffect,
        getSupportContactActionCreator: LoadSupportContactAction,
    ): SyveFenReducer = SyveFenReducer(
        endingRentalOnlineActionCreator,
        endingRentalOfflineActionCreator,
        finishRentalActionCreator,
        rentalEndedActionCreator,
        updateCriteriaActionCreator,
        updateVehicleConnectivityActionCreator,
        updateRentalDataActionCreator,
        updateStatusRowListActionCreator,
        userLoggedOutActionCreator,
        ercConnectionStateActionCreator,
        updateVehicleConnectivitySideEffect,
        hw43VehicleSyveFenStatusActionCreator,
        lostFoundCardViewActionCreator,
        vcsActionCreator,
        getSupportContactActionCreator,
    )
  }
}
