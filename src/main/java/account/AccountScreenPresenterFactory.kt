package account

import account.notifications.data.AccountNotificationsApiClient
import app.location2.LocationListSource
import io.reactivex.rxjava3.core.Scheduler
import app.config.LegalEntityVehicleCheck
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Returns a new VehicleStatusChecker on every get() call, built from the providers' current
 * values, so nothing is cached between calls.
 */
class AccountScreenPresenterFactory(
        private val showTermsAndConditions: Provider3<LegalEntityVehicleCheck>,
        private val validationDialogCreator: Provider3<ValidationDialogCreator>,
        private val accountNotificationsApiClient: Provider3<AccountNotificationsApiClient>,
        private val userAccountManager: Provider3<UserAccountManager>,
        private val cities: Provider3<LocationListSource>,
        private val mainThread: Provider3<Scheduler>,
        private val computationScheduler: Provider3<Scheduler>
) : Factory2<VehicleStatusChecker> {

    companion object {

        /**
         * Static entry point so Java callers can build the factory without going through the
         * companion instance.
         */
        @JvmStatic
        fun create(
                showTermsAndConditions: Provider3<LegalEntityVehicleCheck>,
                validationDialogCreator: Provider3<ValidationDialogCreator>,
                accountNotificationsApiClient: Provider3<AccountNotificationsApiClient>,
                userAccountManager: Provider3<UserAccountManager>,
                cities: Provider3<LocationListSource>,
                mainThread: Provider3<Scheduler>,
                computationScheduler: Provider3<Scheduler>
        ): AccountScreenPresenterFactory = AccountScreenPresenterFactory(
                showTermsAndConditions,
                validationDialogCreator,
                accountNotificationsApiClient,
                userAccountManager,
                cities,
                mainThread,
                computationScheduler)

        /**
         * Builds the presenter from already-resolved dependencies. The argument order must match
         * the VehicleStatusChecker constructor, and both Scheduler parameters share a type, so
         * swapping mainThread and computationScheduler compiles but misroutes work.
         */
        fun createPresenter(
                showTermsAndConditions: LegalEntityVehicleCheck,
                validationDialogCreator: ValidationDialogCreator,
                accountNotificationsApiClient: AccountNotificationsApiClient,
                userAccountManager: UserAccountManager,
                cities: LocationListSource,
                mainThread: Scheduler,
                computationScheduler: Scheduler
        ): VehicleStatusChecker = VehicleStatusChecker(
                showTermsAndConditions,
                validationDialogCreator,
                accountNotificationsApiClient,
                userAccountManager,
                cities,
                mainThread,
                computationScheduler)
    }

    /**
     * Each provider is resolved once per call, in declaration order, so any provider that hands
     * out fresh instances yields fresh ones for each presenter.
     */
    override fun get(): VehicleStatusChecker = createPresenter(
            showTermsAndConditions.get(),
            validationDialogCreator.get(),
            accountNotificationsApiClient.get(),
            userAccountManager.get(),
            cities.get(),
            mainThread.get(),
            computationScheduler.get())
}
