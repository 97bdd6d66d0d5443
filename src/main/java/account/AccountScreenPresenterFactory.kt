/*
 * Supplies VehicleStatusChecker instances to Dagger by implementing its Factory interface over
 * seven Providers. Calling get() resolves every provider in a fixed order and passes the results
 * to createPresenter, which calls the VehicleStatusChecker constructor directly. The static create
 * method lets generated or Java code build the factory without naming the companion.
 */
package account

import account.notifications.data.AccountNotificationsApiClient
import app.location2.LocationListSource
import io.reactivex.rxjava3.core.Scheduler
import app.config.LegalEntityVehicleCheck
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Holds Providers rather than resolved objects, so each get() call asks them again; whether that
 * yields shared or fresh dependencies depends on how each provider is bound.
 */
class AccountScreenPresenterFactory(
        private val showTermsAndConditions: Provider<LegalEntityVehicleCheck>,
        private val validationDialogCreator: Provider<ValidationDialogCreator>,
        private val accountNotificationsApiClient: Provider<AccountNotificationsApiClient>,
        private val userAccountManager: Provider<UserAccountManager>,
        private val cities: Provider<LocationListSource>,
        private val mainThread: Provider<Scheduler>,
        private val computationScheduler: Provider<Scheduler>
) : Factory<VehicleStatusChecker> {

    companion object {

        @JvmStatic
        fun create(
                showTermsAndConditions: Provider<LegalEntityVehicleCheck>,
                validationDialogCreator: Provider<ValidationDialogCreator>,
                accountNotificationsApiClient: Provider<AccountNotificationsApiClient>,
                userAccountManager: Provider<UserAccountManager>,
                cities: Provider<LocationListSource>,
                mainThread: Provider<Scheduler>,
                computationScheduler: Provider<Scheduler>
        ): AccountScreenPresenterFactory = AccountScreenPresenterFactory(
                showTermsAndConditions,
                validationDialogCreator,
                accountNotificationsApiClient,
                userAccountManager,
                cities,
                mainThread,
                computationScheduler)

        /**
         * Arguments are passed positionally, and mainThread and computationScheduler share the
         * Scheduler type, so swapping them would still compile but would run work on the wrong
         * scheduler.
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
     * Builds a new VehicleStatusChecker on every call, with no caching here.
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
