/*
 * Routes the event streams exposed by CowClient into the connectivity, driver-state, account,
 * analytics, in-app-review and audit components. Each private subscribe method attaches to one
 * CowClient stream, runs side effects in doOnNext or doOnError ahead of the whine consumer, and
 * returns its Disposable. startListening gathers all eleven disposables into one shared
 * CompositeDisposable and stopListening clears it, so the composite is the only state the
 * singleton keeps between calls.
 */
package cow.cow_listener

import androidUtils.LogScope
import audit.AuditReporter
import app.audit.CowCommunicationAuditData
import authentication.data.RefreshableAuthTokenProvider
import io.reactivex.rxjava3.core.Scheduler
import cow.CowError
import cow.accounts.data.repository.CowAccountsRepository
import cow.common.TopicFactoryDataRepositoryWrapper
import cow.config.incoming.ConnectionFailedReason
import cow.cow_client.CowClient
import cow.driver.incoming.DriverState
import cow.lifecycle.CowAnalytics
import cow.lifecycle.CowConnectionAttemptStateInteractor
import cow.lifecycle.CowConnectivity
import cow.lifecycle.CowDriverStateRepository
import javax.inject.Singleton
import dagger.Lazy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.logging3.LogScope2
import app.logging3.Logger2
import review.InAppReviewProvider
import rx.observers.whine
import app.vehicle.AvailabilitySource

@Singleton
class CowListener(
    private val cowClient: CowClient,
    private val cowAnalytics: CowAnalytics,
    private val cowConnectivity: CowConnectivity,
    private val inAppReviewProvider: InAppReviewProvider,
    private val cowAccountsRepository: CowAccountsRepository,
    private val cowDriverStateRepository: CowDriverStateRepository,
    private val rentalLifecycle: Lazy<AvailabilitySource>,
    private val topicFactoryDataRepositoryWrapper: TopicFactoryDataRepositoryWrapper,
    private val refreshableAuthTokenProvider: RefreshableAuthTokenProvider,
    private val cowConnectionAttemptStateInteractor: CowConnectionAttemptStateInteractor,
    private val auditSupervisor: AuditReporter,
    private val mainThreadScheduler: Scheduler,
    private val newThreadScheduler: Scheduler,
) {
    /**
     * Shared by startListening and stopListening; clear() disposes the held subscriptions but
     * leaves the composite usable, so listening can be started again after a stop.
     */
    private val cowListenerDisposables: CompositeDisposable = CompositeDisposable()

    /**
     * On error, doOnError sends the audit before the error reaches whine's onError, so the failure
     * is first audited and then logged. Each sync first goes to analytics, then to topic tracking,
     * then to the driver-state repository.
     */
    private fun subscribeToDriverStateSync(): Disposable =
        cowClient.listenToDriverStateSync()
            .doOnError { error ->
                sendDriverFailureAudit(error)
            }
            .whine(onError = { throwable ->
                Logger2.error(SCOPE, "Error occurred in subscribeToDriverStateSync()", throwable)
            }) { driverData ->
                Logger2.info(LogScope.COW, "Receive: DriverStateSync: $driverData")
                cowAnalytics.onDriverStateSync()
                topicFactoryDataRepositoryWrapper.trackDriverState(driverData)
                cowDriverStateRepository.onDriverDataChanged(driverData)
            }

    /**
     * The audit payload holds a single entry: the "Unreliable" key mapped to the throwable's
     * toString().
     */
    private fun sendDriverFailureAudit(error: Throwable) {
        auditSupervisor.report(
            CowCommunicationAuditData(
                details = mapOf(
                    AUDIT_CONNECTION_UNRELIABLE to error.toString()
                )
            )
        )
    }

    private fun subscribeToGarraRio(): Disposable =
        cowClient.listenToSuccessfulGarraRio()
            .doOnNext {
                // Runs for every successful GarraRio event before the consumer moves the driver to
                // TRIP.
                inAppReviewProvider.incrementSuccessfulGarraRioCount()
            }
            .whine(strict = true, onError = { throwable ->
                Logger2.error(SCOPE, "Error occurred in subscribeToGarraRio()", throwable)
            }) {
                Logger2.info(LogScope.COW, "Start rental success")

                cowDriverStateRepository.onDriverStateChanged(DriverState.TRIP)
            }

    private fun subscribeToSuccessfulSyveFen(): Disposable =
        cowClient.listenToSuccessfulSyveFen()
            .whine(strict = true, onError = { throwable ->
                Logger2.error(SCOPE, "Error occurred in subscribeToSuccessfulSyveFen()", throwable)
            }) {
                // A successful SyveFen always moves the driver back to IDLE.
                cowDriverStateRepository.onDriverStateChanged(DriverState.IDLE)
            }

    private fun subscribeToFailedSyveFen(): Disposable =
        cowClient.listenToFailedSyveFen()
            .whine(strict = true, onError = { throwable ->
                Logger2.error(SCOPE, "Error occurred in subscribeToFailedSyveFen()", throwable)
            }) {
                // Only ILLEGAL_DRIVER_STATE maps to IDLE; for example, a failure whose detail is
                // any other value leaves the driver in TRIP.
                val driverState = when (it.detail) {
                    CowError.Detail.ILLEGAL_DRIVER_STATE -> DriverState.IDLE
                    else -> DriverState.TRIP
                }

                cowDriverStateRepository.onDriverStateChanged(driverState)
            }

    private fun subscribeToRentalCancellation(): Disposable =
        cowClient.listenToRentCancelled()
            .doOnNext {
                // Review counters are reset before the state drops to IDLE, so a cancelled rental
                // wipes what successful GarraRio events had counted.
                inAppReviewProvider.resetAll()
            }
            .whine(strict = true, onError = { throwable ->
                Logger2.error(SCOPE, "Error occurred in subscribeToRentalCancellation()", throwable)
            }) {
                cowDriverStateRepository.onDriverStateChanged(DriverState.IDLE)
            }

    /**
     * The received account list is handed to the repository as it arrives; this subscription
     * passes no onError handler.
     */
    private fun subscribeToTorbeRo(): Disposable =
        cowClient.listenToTorbeRo()
            .whine { cowAccountsList ->
                cowAccountsRepository.setCowAccounts(cowAccountsList)
            }

    /**
     * The last observeOn decides where the consumer runs, so the connectivity and driver-state
     * updates below happen on mainThreadScheduler.
     */
    private fun subscribeToCowDisconnection(): Disposable =
        cowClient.listenToDisconnection()
            .observeOn(newThreadScheduler)
            .observeOn(mainThreadScheduler)
            .whine(onError = { throwable ->
                Logger2.error(SCOPE, "Error occurred in subscribeToCowDisconnection()", throwable)
            }) {
                // Connectivity is marked disconnected before the driver-state repository is told.
                cowConnectivity.disconnected()
                cowDriverStateRepository.disconnected()
            }

    /**
     * An authenticated connection is reported to analytics, then closes the pending connection
     * attempt, then marks connectivity as connected.
     */
    private fun subscribeToAuthConnection(): Disposable =
        cowClient.listenToAuthConnection()
            .whine {
                cowAnalytics.onCowAuthConnectionEstablished()
                cowConnectionAttemptStateInteractor.onConnectionAttemptSuccessful()
                cowConnectivity.connected()
            }

    /**
     * Same as the authenticated case but with the anonymous variants and no analytics call.
     */
    private fun subscribeToAnonymousConnection(): Disposable =
        cowClient.listenToAnonymousConnection()
            .whine {
                cowConnectionAttemptStateInteractor.onAnonymousConnectionAttemptSuccessful()
                cowConnectivity.connectedAnonymously()
            }

    private fun subscribeToUpdateNecessaryEvent(): Disposable =
        cowClient.listenToUpdateNecessaryEvent()
            .whine(onError = { throwable ->
                Logger2.error(SCOPE, "Error occurred in subscribeToUpdateNecessaryEvent()", throwable)
            }) {
                cowConnectivity.needsUpdate()
            }

    /**
     * The stack trace is printed by doOnError before the error reaches whine.
     */
    private fun subscribeToCowConnectionFailure(): Disposable =
        cowClient.listenToConnectionFailed()
            .doOnError {
                it.printStackTrace()
            }
            .whine { connectionFailureReason ->
                when (connectionFailureReason) {
                    // Expired and invalid tokens both ask the token provider for a refresh;
                    // NOT_AUTHORIZED only logs a warning and every other reason is ignored.
                    ConnectionFailedReason.TOKEN_EXPIRED,
                    ConnectionFailedReason.TOKEN_INVALID,
                    -> refreshableAuthTokenProvider.requestRefresh()

                    ConnectionFailedReason.NOT_AUTHORIZED -> Logger2.warn(
                        LogScope.COW,
                        "Cow connection failed NotAuthorized",
                    )

                    else -> Unit
                }
            }

    /**
     * Each subscribe call starts its subscription at once and adds it to the shared composite;
     * calling this again before stopListening adds a second set, so each event would then be
     * handled once per set.
     */
    fun startListening() {
        Logger2.info(LogScope.COW, "Start listening to cow updates")

        cowListenerDisposables.apply {
            add(subscribeToAuthConnection())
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
        Logger2.info(LogScope.COW, "Stop listening to cow updates")
        // clear() rather than dispose(), which keeps the composite able to accept the
        // subscriptions of a later startListening.
        cowListenerDisposables.clear()
    }

    private companion object {
        /**
         * Used for the error logs, while the info and warning logs pass LogScope.COW directly.
         */
        val SCOPE = LogScope2("CowListener", LogScope.COW)

        /**
         * Key under which the driver-state sync error is stored in the audit details.
         */
        const val AUDIT_CONNECTION_UNRELIABLE = "Unreliable"
    }
}
