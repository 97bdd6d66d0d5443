/*
 * Turns events from the cow client into app state: each private subscribe method listens to one
 * client stream and passes its events to the connectivity, driver-state, account, analytics,
 * review, topic or rental collaborators. startListening adds all ten subscriptions to one shared
 * container, and stopListening releases them together through it. Driver state becomes TRIP after
 * a successful rental start and IDLE after a rental cancellation or a successful SyveFen, while a
 * failed SyveFen chooses IDLE or TRIP from the error detail. An expired or invalid token on a
 * failed connection triggers a token refresh, and a disconnection marks both connectivity and
 * driver state as disconnected.
 */
package com.prironia.cow.lifecycle.application

import android.content.Context
import sysalio.velbetia.sdk.accounts.CowAccountsRepository
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.j40.b
import sysalio.velbetia.sdk.logging.Log
import sysalio.velbetia.sdk.logging.NamedLogScope
import sysalio.velbetia.sdk.rental.RentalEndedEventInteractor
import sysalio.velbetia.sdk.review.InAppReviewProvider
import sysalio.velbetia.sdk.session.RefreshableAuthTokenProvider
import sysalio.velbetia.sdk.topics.TopicFactoryDataRepositoryWrapper
import com.prironia.cow.CowError
import com.prironia.cow.client.CowClient
import com.prironia.cow.config.incoming.ConnectionFailedReason
import com.prironia.cow.driver.incoming.DriverState
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.utils.LogScope

/**
 * The two schedulers are used only by the disconnection stream; every other stream is subscribed
 * without them.
 */
class CowListener(
    private val context: Context,
    private val cowClient: CowClient,
    private val cowAnalytics: CowAnalytics,
    private val cowConnectivity: CowConnectivity,
    private val inAppReviewProvider: InAppReviewProvider,
    private val cowAccountsRepository: CowAccountsRepository,
    private val cowDriverStateRepository: CowDriverStateRepository,
    private val rentalEndedEventInteractor: sysalio.velbetia.sdk.k30.a<RentalEndedEventInteractor>,
    private val topicFactoryDataRepositoryWrapper: TopicFactoryDataRepositoryWrapper,
    private val refreshableAuthTokenProvider: RefreshableAuthTokenProvider,
    private val cowConnectionAttemptStateInteractor: CowConnectionAttemptStateInteractor,
    private val mainThreadScheduler: u,
    private val newThreadScheduler: u
) {
    /**
     * Holds every subscription handle added by startListening, so that the single call in
     * stopListening can end all of them at once.
     */
    private val cowListenerDisposables = sysalio.velbetia.sdk.j40.a()

    private fun subscribeToAnonymousConnection(): b {
        return subscribeObservableStrictly(cowClient.listenToAnonymousConnection()) {
            // The attempt is recorded as successful before connectivity reports the anonymous
            // connection.
            cowConnectionAttemptStateInteractor.onAnonymousConnectionAttemptSuccessful()
            cowConnectivity.connectedAnonymously()
        }
    }

    private fun subscribeToCowConnectionFailure(): b {
        val connectionFailedReasonObservable = cowClient.listenToConnectionFailed()
            .T { e -> e.printStackTrace() }

        return subscribeObservableStrictly(connectionFailedReasonObservable) { reason ->
            when (reason) {
                // Both token failures lead to the same recovery, a token refresh, so the
                // connection can be retried with a new token.
                ConnectionFailedReason.TOKEN_EXPIRED,
                ConnectionFailedReason.TOKEN_INVALID -> refreshableAuthTokenProvider.refreshToken()
                // NOT_AUTHORIZED is only logged and triggers no refresh; any other reason is
                // ignored.
                ConnectionFailedReason.NOT_AUTHORIZED -> Log.error(LogScope.COW, "Cow connection failed NotAuthorized")
                else -> { // do nothing
                }
            }
        }
    }

    private fun subscribeToCowDisconnection(): b {
        return cowClient.listenToDisconnection()
            .M0(newThreadScheduler)
            .M0(mainThreadScheduler)
            .j1(
                {
                    // A disconnection clears both connectivity and driver state, so neither keeps
                    // reporting a live session.
                    cowConnectivity.disconnected()
                    cowDriverStateRepository.disconnected()
                },
                { ex -> Log.scopedError(SCOPE, "Error occurred in subscribeToCowDisconnection()", ex) }
            )
    }

    private fun subscribeToTorbeRo(): b {
        return subscribeObservableStrictly(cowClient.listenToTorbeRo()) { accounts ->
            cowAccountsRepository.updateAccounts(accounts)
        }
    }

    private fun subscribeToDriverStateSync(): b {
        return cowClient.listenToDriverStateSync()
            .j1(
                { driverDataEvent ->
                    Log.info(LogScope.COW, "Receive: DriverStateSync: $driverDataEvent")
                    // A driver-state sync also proves the connection works, so it marks the
                    // attempt successful and connectivity as connected before the new driver data
                    // reaches the repository.
                    cowAnalytics.onDriverStateSync()
                    topicFactoryDataRepositoryWrapper.updateDriverData(driverDataEvent)
                    cowConnectionAttemptStateInteractor.onConnectionAttemptSuccessful()
                    cowConnectivity.connected()
                    cowDriverStateRepository.onDriverDataChanged(driverDataEvent)
                },
                { ex -> Log.scopedError(SCOPE, "Error occurred in subscribeToDriverStateSync()", ex) }
            )
    }

    private fun subscribeToFailedSyveFen(): b {
        return cowClient.listenToFailedSyveFen()
            .j1(
                { e ->
                    val newDriverState = when (CowError.Detail.ILLEGAL_DRIVER_STATE) {
                        // The when subject is the constant, so this branch matches when e.detail
                        // equals ILLEGAL_DRIVER_STATE. For example, an ILLEGAL_DRIVER_STATE detail
                        // gives IDLE, and any other detail, including null, gives TRIP.
                        e.detail -> DriverState.IDLE
                        else -> DriverState.TRIP
                    }
                    cowDriverStateRepository.onDriverStateChanged(newDriverState)
                },
                { ex -> Log.scopedError(SCOPE, "Error occurred in subscribeToFailedSyveFen()", ex) }
            )
    }

    private fun subscribeToRentalCancellation(): b {
        // The review provider hears about the cancellation through V, before the handler below
        // sends the rental-ended notice.
        return cowClient.listenToRentCancelled()
            .V { inAppReviewProvider.onRentalCancelled() }
            .j1(
                {
                    // The interactor is fetched with get() inside the handler, each time an event
                    // arrives, and not when the listener is built.
                    rentalEndedEventInteractor.get().notifyRentalEnded()
                    cowDriverStateRepository.onDriverStateChanged(DriverState.IDLE)
                },
                { ex -> Log.scopedError(SCOPE, "Error occurred in subscribeToRentalCancellation()", ex) }
            )
    }

    private fun subscribeToGarraRio(): b {
        return cowClient.listenToSuccessfulGarraRio()
            .V { inAppReviewProvider.onRentalStarted() }
            .j1(
                {
                    Log.info(LogScope.COW, "Start rental success")
                    // A successful rental start moves the driver to TRIP. Ending or cancelling a
                    // rental is what moves the driver back to IDLE.
                    cowDriverStateRepository.onDriverStateChanged(DriverState.TRIP)
                },
                { ex -> Log.scopedError(SCOPE, "Error occurred in subscribeToGarraRio()", ex) }
            )
    }

    private fun subscribeToSuccessfulSyveFen(): b {
        return cowClient.listenToSuccessfulSyveFen()
            .j1(
                {
                    // This matches the rental-cancellation handler: rental-ended notice first,
                    // then IDLE.
                    rentalEndedEventInteractor.get().notifyRentalEnded()
                    cowDriverStateRepository.onDriverStateChanged(DriverState.IDLE)
                },
                { ex -> Log.scopedError(SCOPE, "Error occurred in subscribeToSuccessfulSyveFen()", ex) }
            )
    }

    private fun subscribeToUpdateNecessaryEvent(): b {
        return cowClient.listenToUpdateNecessaryEvent()
            .j1(
                { cowConnectivity.needsUpdate() },
                { ex -> Log.scopedError(SCOPE, "Error occurred in subscribeToUpdateNecessaryEvent()", ex) }
            )
    }

    /**
     * Adds ten subscriptions to the shared container, one for each client stream, in the order
     * shown.
     */
    fun startListening() {
        Log.info(LogScope.COW, "Start listening to cow updates")
        val disposable = cowListenerDisposables

        disposable.b(subscribeToAnonymousConnection())
        disposable.b(subscribeToDriverStateSync())
        disposable.b(subscribeToTorbeRo())
        disposable.b(subscribeToCowConnectionFailure())
        disposable.b(subscribeToCowDisconnection())
        disposable.b(subscribeToRentalCancellation())
        disposable.b(subscribeToSuccessfulSyveFen())
        disposable.b(subscribeToFailedSyveFen())
        disposable.b(subscribeToUpdateNecessaryEvent())
        disposable.b(subscribeToGarraRio())
    }

    fun stopListening() {
        Log.info(LogScope.COW, "Stop listening to cow updates")
        // Ends every subscription in the container at once through e.
        cowListenerDisposables.e()
    }

    private companion object {
        /**
         * Named scope used by the error callbacks above, while their info messages log under
         * LogScope.COW directly.
         */
        private val SCOPE = NamedLogScope("CowListener", LogScope.COW)
    }
}
