package map.panel.ui.vehicle.domain

import account.UserAccountManager
import app.config.DeviceInfoProvider
import cow.cow_client.CowClient
import io.reactivex.rxjava3.core.Scheduler as v_2
import app.focus.FocusChangeInteractor
import javax.inject.Provider as a_2
import reservation.actions.ReservationActions
import vehicle2.OpenVehicleInteractor

/**
 * Keeps only providers and defers every lookup to get(), so no dependency is resolved when the
 * factory is built.
 */
class DrunkDrivingInteractorFactory(
    private val cowClient: a_2<CowClient>,
    private val mainScheduler: a_2<v_2>,
    private val reservationInteractor: a_2<ReservationActions>,
    private val openVehicleInteractor: a_2<OpenVehicleInteractor>,
    private val rentalButtonAnimationInteractor: a_2<RentalButtonAnimationInteractor>,
    private val focusChangeInteractor: a_2<FocusChangeInteractor>,
    private val ioScheduler: a_2<v_2>,
    private val computationScheduler: a_2<v_2>,
    private val appBuildConfig: a_2<DeviceInfoProvider>,
    private val userAccountManager: a_2<UserAccountManager>,
) : dagger.internal.Factory<DrunkDrivingInteractor> {

    /**
     * Resolves every provider each time it is called and passes the results to createInteractor.
     */
    override fun get(): DrunkDrivingInteractor {

        // Main, IO and computation schedulers share one type. Passing them out of order still
        // compiles but runs work on the wrong scheduler, so keep the argument order exactly as in
        // the constructor.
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

        /**
         * Static entry point for Java callers. It only wraps the providers and resolves none of
         * them.
         */
        @JvmStatic
        fun create(
            cowClient: a_2<CowClient>,
            mainScheduler: a_2<v_2>,
            reservationInteractor: a_2<ReservationActions>,
            openVehicleInteractor: a_2<OpenVehicleInteractor>,
            rentalButtonAnimationInteractor: a_2<RentalButtonAnimationInteractor>,
            focusChangeInteractor: a_2<FocusChangeInteractor>,
            ioScheduler: a_2<v_2>,
            computationScheduler: a_2<v_2>,
            appBuildConfig: a_2<DeviceInfoProvider>,
            userAccountManager: a_2<UserAccountManager>,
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
         * Builds the interactor from already resolved instances, for callers that do not go
         * through providers. The argument order must match the DrunkDrivingInteractor constructor,
         * for the same scheduler reason as in get().
         */
        fun createInteractor (
            cowClient: CowClient,
            mainScheduler: v_2,
            reservationInteractor: ReservationActions,
            openVehicleInteractor: OpenVehicleInteractor,
            rentalButtonAnimationInteractor: RentalButtonAnimationInteractor,
            focusChangeInteractor: FocusChangeInteractor,
            ioScheduler: v_2,
            computationScheduler: v_2,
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
