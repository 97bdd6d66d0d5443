/*
 * Builds DrunkDrivingInteractor instances for Dagger injection by holding a Provider for each of
 * its ten dependencies. get() resolves every provider and hands the results to createInteractor,
 * which calls the interactor's constructor, so control always runs get → createInteractor →
 * constructor. The companion's create wraps a set of providers in a new factory, and
 * createInteractor can also be called directly with already resolved objects. The factory caches
 * nothing; it keeps only the stored providers.
 */
package map.panel.ui.vehicle.domain

import account.UserAccountManager
import app.config.DeviceInfoProvider
import cow.cow_client.CowClient
import io.reactivex.rxjava3.core.Scheduler
import app.focus.FocusChangeInteractor
import javax.inject.Provider
import reservation.actions.ReservationActions
import vehicle2.OpenVehicleInteractor

/**
 * Three of the providers share the type Provider<Scheduler> (main, io, computation), so they are
 * told apart only by position; swapping two of them in any call below still compiles but gives the
 * interactor the wrong scheduler.
 */
class DrunkDrivingInteractorFactory(
    private val cowClient: Provider<CowClient>,
    private val mainScheduler: Provider<Scheduler>,
    private val reservationInteractor: Provider<ReservationActions>,
    private val openVehicleInteractor: Provider<OpenVehicleInteractor>,
    private val rentalButtonAnimationInteractor: Provider<RentalButtonAnimationInteractor>,
    private val focusChangeInteractor: Provider<FocusChangeInteractor>,
    private val ioScheduler: Provider<Scheduler>,
    private val computationScheduler: Provider<Scheduler>,
    private val appBuildConfig: Provider<DeviceInfoProvider>,
    private val userAccountManager: Provider<UserAccountManager>,
) : dagger.internal.Factory<DrunkDrivingInteractor> {

    /**
     * Each call resolves all ten providers afresh and builds a new interactor, so two calls never
     * return the same instance from this factory.
     */
    override fun get(): DrunkDrivingInteractor {

        return createInteractor(
            cowClient.get(),
            mainScheduler.get(),
            reservationInteractor.get(),
            openVehicleInteractor.get(),
            rentalButtonAnimationInteractor.get(),
            focusChangeInteractor.get(),
            ioScheduler.get(),
            computationScheduler.get(),
            appBuildConfig.get(),
            userAccountManager.get(),
        )
    }

    companion object {

        @JvmStatic
        fun create(
            cowClient: Provider<CowClient>,
            mainScheduler: Provider<Scheduler>,
            reservationInteractor: Provider<ReservationActions>,
            openVehicleInteractor: Provider<OpenVehicleInteractor>,
            rentalButtonAnimationInteractor: Provider<RentalButtonAnimationInteractor>,
            focusChangeInteractor: Provider<FocusChangeInteractor>,
            ioScheduler: Provider<Scheduler>,
            computationScheduler: Provider<Scheduler>,
            appBuildConfig: Provider<DeviceInfoProvider>,
            userAccountManager: Provider<UserAccountManager>,
        ): DrunkDrivingInteractorFactory =
            DrunkDrivingInteractorFactory(
                cowClient,
                mainScheduler,
                reservationInteractor,
                openVehicleInteractor,
                rentalButtonAnimationInteractor,
                focusChangeInteractor,
                ioScheduler,
                computationScheduler,
                appBuildConfig,
                userAccountManager
            )

        /**
         * Argument order here must match the DrunkDrivingInteractor constructor exactly, since
         * every argument is passed by position.
         */
        fun createInteractor (
            cowClient: CowClient,
            mainScheduler: Scheduler,
            reservationInteractor: ReservationActions,
            openVehicleInteractor: OpenVehicleInteractor,
            rentalButtonAnimationInteractor: RentalButtonAnimationInteractor,
            focusChangeInteractor: FocusChangeInteractor,
            ioScheduler: Scheduler,
            computationScheduler: Scheduler,
            appBuildConfig: DeviceInfoProvider,
            userAccountManager: UserAccountManager,
        ): DrunkDrivingInteractor =
            DrunkDrivingInteractor(
                cowClient,
                mainScheduler,
                reservationInteractor,
                openVehicleInteractor,
                rentalButtonAnimationInteractor,
                focusChangeInteractor,
                ioScheduler,
                computationScheduler,
                appBuildConfig,
                userAccountManager
            )
    }
}
