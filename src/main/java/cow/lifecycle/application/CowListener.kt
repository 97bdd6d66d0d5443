/*
 * Subscribes to the client's event streams and turns each event into calls on the connectivity,
 * driver-state, accounts, analytics, review and auth-token components. startListening opens every
 * subscription, and stopListening disposes all of them through the one shared CompositeDisposable.
 * Driver state reaches cowDriverStateRepository in two ways: full data from state sync, and fixed
 * TRIP or IDLE values derived from the rental-related streams. Calls should alternate start, stop,
 * start, because starting twice without stopping doubles every handler.
 */
package cow.lifecycle.application

import androidUtils.LogScope
import authentication.data.RefreshableAuthTokenProvider
import bf.Lazy
import cow.CowError
import cow.TopicFactoryDataRepositoryWrapper
import cow.client.CowClient
import cow.config.incoming.ConnectionFailedReason
import cow.driver.incoming.DriverData
import cow.driver.incoming.DriverState
import eu.RentalLifecycle
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kh.Keep
import os.CowAccountsRepository
import review.InAppReviewProvider
import rn.Logger
import rn.ScopedLogger
import rx.observers.subscribeStrict
import vk.IoScheduler

/**
 *  CowListener is responsible for listening to Cow's state and reacting appropriately (triggering other components)
 */
@Keep
class CowListener internal constructor(
    private val cowClient: CowClient,
    private val cowAnalytics: CowAnalytics,
    private val cowConnectivity: CowConnectivity,
    private val inAppReviewProvider: InAppReviewProvider,
    private val cowAccountsRepository: CowAccountsRepository,
    private val cowDriverStateRepository: CowDriverStateRepository,
    private val rentalLifecycle: Lazy<RentalLifecycle>,
    private val topicFactoryDataRepositoryWrapper: TopicFactoryDataRepositoryWrapper,
    private val refreshableAuthTokenProvider: RefreshableAuthTokenProvider,
    private val cowConnectionAttemptStateInteractor: CowConnectionAttemptStateInteractor,
    private val mainThreadScheduler: IoScheduler,
    private val newThreadScheduler: IoScheduler
) {

    private companion object {
        @Deprecated("Logs are migrated to Logger")
        val SCOPE = ScopedLogger("CowListener", LogScope.COW)
    }

    /**
     * Holds every subscription made by startListening. clear() disposes them but leaves the
     * container usable, so listening can restart; dispose() would make later add calls dispose
     * immediately.
     */
    private val cowListenerDisposables = CompositeDisposable()

    /**
     * Each call creates fresh subscriptions. Ten streams are added here, and none is removed
     * except through stopListening.
     */
    fun startListening() {
        Logger.logInfo(LogScope.COW, "Start listening to cow updates")
        cowListenerDisposables.run {
            add(subscribeToAnonymousConnection())
            add(subscribeToDriverStateSync())
            add(subscribeToTorbeRo())
            add(subscribeToCowConnectionFailure())
            add(subscribeToCowDisconnection())
            add(subscribeToRentalCancellation())
            add(subscribeToSuccessfulSyveFen())
            add(subscribeToFailedSyveFen())
            add(subscribeToUpdateNecessaryEvent())
            add(subscribeToGarraRio())
        }
    }

    fun stopListening() {
        Logger.logInfo(LogScope.COW, "Stop listening to cow updates")
        // clear is used rather than dispose so that a later startListening still works on this
        // same container.
        cowListenerDisposables.clear()
    }

    private fun subscribeToAnonymousConnection(): Disposable =
        cowClient.listenToAnonymousConnection().subscribeStrict {
            // The attempt is recorded as successful before connectivity is switched to the
            // anonymous state.
            cowConnectionAttemptStateInteractor.onAnonymousConnectionAttemptSuccessful()

            cowConnectivity.connectedAnonymously()
        }

    /**
     * Each sync event is logged, counted in analytics, tracked, marks the attempt successful and
     * sets connectivity to connected. Only then is the full DriverData handed to the repository.
     * Errors are logged under the deprecated scope.
     */
    private fun subscribeToDriverStateSync(): Disposable =
        cowClient.listenToDriverStateSync().subscribeStrict(errorCapture = {
            Logger.logError(SCOPE, "Error occurred in subscribeToDriverStateSync()", it)
        }, event = { driverState: DriverData ->
            Logger.logInfo(LogScope.COW, "Receive: DriverStateSync: $driverState")
            cowAnalytics.onDriverStateSync()
            topicFactoryDataRepositoryWrapper.trackDriverState(driverState)
            cowConnectionAttemptStateInteractor.onConnectionAttemptSuccessful()
            cowConnectivity.connected()
            cowDriverStateRepository.onDriverDataChanged(driverState)
        })

    private fun subscribeToTorbeRo(): Disposable =
        cowClient.listenToTorbeRo().subscribeStrict {
            // Each emission replaces or saves the received accounts through the repository, passed
            // as-is.
            cowAccountsRepository.saveAccounts(cowAccounts = it)
        }


    /**
     * doOnError only prints the stack trace; the error still reaches subscribeStrict's default
     * handling.
     */
    private fun subscribeToCowConnectionFailure(): Disposable =
        cowClient.listenToConnectionFailed().doOnError { it.printStackTrace() }.subscribeStrict {
            when (it) {
                ConnectionFailedReason.TOKEN_INVALID, ConnectionFailedReason.TOKEN_EXPIRED -> {
                    // An invalid or expired token asks the provider for a refresh. Any reconnect
                    // after the refresh depends on code outside this class.
                    refreshableAuthTokenProvider.refreshToken()
                }
                ConnectionFailedReason.NOT_AUTHORIZED -> {
                    // NOT_AUTHORIZED is only logged as a warning and triggers no recovery.
                    Logger.logWarning(LogScope.COW, "Cow connection failed NotAuthorized")
                }
                else -> {
                    // other reasons are ignored
                }
            }
        }

    /**
     * Only the last observeOn decides where the handler runs, so disconnection handling is
     * delivered on mainThreadScheduler; the newThreadScheduler hop only adds a thread switch
     * before it.
     */
    private fun subscribeToCowDisconnection(): Disposable = cowClient.listenToDisconnection()
        .observeOn(newThreadScheduler)
        .observeOn(mainThreadScheduler)
        .subscribeStrict(errorCapture = {
            Logger.logError(SCOPE, "Error occurred in subscribeToCowDisconnection()", it)
        }, event = {
            cowConnectivity.disconnected()
            cowDriverStateRepository.disconnected()
        })

    private fun subscribeToUpdateNecessaryEvent(): Disposable {
        // No driver state change happens here; the event only flags connectivity as needing an
        // update.
        return cowClient.listenToUpdateNecessaryEvent().subscribeStrict(
            errorCapture = {
                Logger.logError(SCOPE, "Error occurred in subscribeToUpdateNecessaryEvent()", it)
            }, event = {
                cowConnectivity.needsUpdate()
            }
        )
    }

    private fun subscribeToGarraRio(): Disposable =
        cowClient.listenToSuccessfulGarraRio().doOnNext {
            // doOnNext notifies the review provider before the subscriber sets TRIP. If this
            // notification throws, the error goes to errorCapture and the TRIP update for that
            // event is skipped.
            inAppReviewProvider.onRentalStarted()
        }.subscribeStrict(
            captureErrors = true,
            errorCapture = {
                Logger.logError(SCOPE, "Error occurred in subscribeToGarraRio()", it)
            }, event = {
                Logger.logInfo(LogScope.COW, "Start rental success")
                cowDriverStateRepository.onDriverStateChanged(DriverState.TRIP)
            }
        )

    /**
     * A successful event always moves the repository to IDLE, whatever the payload.
     */
    private fun subscribeToSuccessfulSyveFen(): Disposable =
        cowClient.listenToSuccessfulSyveFen().subscribeStrict(
            captureErrors = true,
            errorCapture = {
                Logger.logError(SCOPE, "Error occurred in subscribeToSuccessfulSyveFen()", it)
            }, event = {
                cowDriverStateRepository.onDriverStateChanged(DriverState.IDLE)
            }
        )

    /**
     * On failure, the error detail decides the state sent to the repository.
     */
    private fun subscribeToFailedSyveFen(): Disposable =
        cowClient.listenToFailedSyveFen().subscribeStrict(
            captureErrors = true,
            errorCapture = {
                Logger.logError(SCOPE, "Error occurred in subscribeToFailedSyveFen()", it)
            }, event = {
                cowDriverStateRepository.onDriverStateChanged(
                    if (CowError.Detail.ILLEGAL_DRIVER_STATE == it.detail) {
                        // For example, a failure with detail ILLEGAL_DRIVER_STATE resolves to
                        // IDLE.
                        DriverState.IDLE
                    } else {
                        // Any other detail, including a null detail, falls through to TRIP.
                        DriverState.TRIP
                    }
                )
            }
        )

    /**
     * A cancellation first notifies the review provider, then moves the repository to IDLE.
     */
    private fun subscribeToRentalCancellation(): Disposable =
        cowClient.listenToRentCancelled().doOnNext {
            inAppReviewProvider.onRentalCancelled()
        }.subscribeStrict(
            captureErrors = true,
            errorCapture = {
                Logger.logError(SCOPE, "Error occurred in subscribeToRentalCancellation()", it)
            }, event = {
                cowDriverStateRepository.onDriverStateChanged(DriverState.IDLE)
            }
        )

}
