/*
 * Counts started cow components so that the first start begins listening and opens four
 * subscriptions, and the last stop drops them, stops listening and disconnects. Connection actions
 * come from the login state combined with the current location. Logged-out users get an anonymous
 * connect. Logged-in users get a token connect, or just a token update once the box is
 * authenticated. The shared actions stream feeds two subscriptions: one issues connects and the
 * other pushes token updates to the client, so each start must be paired with one stop.
 */
package cow.cow_listener

import account.JwtAuthPayloadSource
import androidUtils.LogScope
import connectivity.NetworkConnectivityProvider
import app.config.UpdateChannel
import cow.CowConnectionState
import cow.cow_client.CowClient
import cow.lifecycle.CowAnalytics
import cow.lifecycle.CowConnectionAttemptStateInteractor
import cow.lifecycle.CowConnectionManager
import cow.lifecycle.CowConnectivity
import javax.inject.Singleton
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.location2.CurrentLocationSource
import app.logging3.Logger2
import app.webview.login.LoginStateObservable
import model.Location
import rx.extensions.shareReplay
import rx.observers.subscribeStrictly
import rx.observers.subscribeStrictly
import rx.observers.subscribeStrictly
import authentication.session.SessionTokenProvider
import authentication.dto.JwtAuthPayload
import io.reactivex.rxjava3.core.Observable

@Singleton
class CowApplicationLifecyclePresenter(
    private val cowListener: CowListener,
    private val cowConnectionManager: CowConnectionManager,
    currentCityProvider: CurrentLocationSource,
    private val loggedIn: LoginStateObservable,
    private val authTokenProvider: SessionTokenProvider,
    private val cowClient: CowClient,
    private val cowAnalytics: CowAnalytics,
    private val cowConnectivity: CowConnectivity,
    private val jwtPayloadProvider: JwtAuthPayloadSource,
    internal val networkConnectivityProvider: NetworkConnectivityProvider,
    internal val cowConnectionAttemptStateInteractor: CowConnectionAttemptStateInteractor,
    private val usageCorrelationIdProvider: UpdateChannel
) {
    /**
     * Number of currently started components; zero means no subscriptions are held.
     */
    private var cowComponentsCounter: Int = 0
    /**
     * Subscriptions opened on the first start; clear() disposes them but keeps the container
     * usable for the next first start.
     */
    private val startStopCowComponentsDisposables = CompositeDisposable()

    /**
     * Built lazily so the location source is only observed once connection actions are first
     * subscribed to. A location change passes through if its id or its vserverMqttUri differs
     * from the previous one.
     */
    private val currentLocation: Observable<Location> by lazy {
        currentCityProvider.observeNewLocation()
            .distinctUntilChanged { it -> it.id to it.vserverMqttUri }
    }

    /*
     * Generates connection actions based on current credentials (authenticated/anonymous)
     * and connectivity state.
     *
     * Note: the start of the connection attempt state is reported when the actions are subscribed to.
     */
    private val connectionActions: Observable<ConnectionAction> = Observable.defer {
        // Emits nothing until both login state and location have emitted, then re-pairs them on
        // every change of either.
        Observable.combineLatest(loggedIn.observe(), currentLocation) { loggedIn, currentLocation ->
            loggedIn to currentLocation
        }.doOnSubscribe {
            cowConnectionAttemptStateInteractor.onStartReceivingConfiguration()
        }.switchMap { (isLoggedIn, currentLocation) ->
            if (isLoggedIn)
                // switchMap drops the previous inner stream, so a login or location change stops
                // actions built for the old pair.
                validLocationActions(currentLocation)
            else Observable.just(ConnectionAction.ConnectAnonymously(currentLocation))
        }.hide()
    }.shareReplay()


    private fun decrement() {
        // The check looks at the count as it was before this decrement
        val previousCounter = cowComponentsCounter--
        logConnections("less")
        if (previousCounter < 0)
            throw IllegalStateException(
                "Cow connections should not be less than 0. They were: $previousCounter"
            )
    }

    private fun hasNoActiveCowComponents() = cowComponentsCounter == 0

    private fun increment() {
        cowComponentsCounter++
        logConnections("more")
    }

    /**
     * Called after the count changes, so the message shows the new count.
     */
    private fun logConnections(moreOrLess: String) {
        val message =
            "One $moreOrLess CowComponent connected to the COW - Active CowComponents: $cowComponentsCounter"
        Logger2.log(LogScope.COW, message)
    }

    /**
     * Token updates go through subscribeToTokenUpdates, so they are filtered out here; the
     * matching branch below only keeps the when exhaustive.
     */
    private fun subscribeToConnectionActions(): Disposable =
        connectionActions.filter { it !is ConnectionAction.UpdateAuthToken }.subscribeStrictly {
            // Recorded before each connect request, anonymous or authenticated.
            cowAnalytics.onCowConnectRequestStart()
            when (it) {
                is ConnectionAction.ConnectAnonymously -> cowConnectionManager.connectAnonymously(
                    it.location
                )

                is ConnectionAction.ConnectWithToken -> cowConnectionManager.connectWithAuthToken(
                    it.location,
                    it.token,
                    it.driverUuid
                )

                is ConnectionAction.UpdateAuthToken -> Unit
            }
        }

    /**
     * Only non-null correlation ids are published; null values are skipped.
     */
    private fun subscribeToCorrelationId(): Disposable =
        cowClient.listenToRentalUsageCorrelationIdSync().subscribeStrictly {
            it.value?.let {
                usageCorrelationIdProvider.publishUpdate(it)
            }
        }

    /**
     * An error from any updateAuthToken completable propagates and ends this subscription.
     */
    private fun subscribeToTokenUpdates(): Disposable = connectionActions
        .ofType(ConnectionAction.UpdateAuthToken::class.java)
        .flatMapCompletable { cowClient.updateAuthToken(it.token) }
        .subscribeStrictly()

    /**
     * firstOrError takes only the first connectivity value, true or false, so this analytics event
     * fires once per first start.
     */
    private fun subscribeToTracking(): Disposable = networkConnectivityProvider
        .connectedState
        .firstOrError()
        .subscribeStrictly { cowAnalytics.onCowActivityStartedWithConnectivity() }

    /**
     * Each new token switches to the JWT payload stream, so pairs with an older token stop being
     * emitted.
     */
    private fun tokenAndDriverUuid() = authTokenProvider.getTokenStream()
        .map { it.token }
        .switchMap { token -> getDriverUuid(jwtPayloadProvider.authPayload, token) }
        .hide().doOnNext {
            Logger2.log(LogScope.COW, "Token acquired")
            cowAnalytics.onTokenAcquired()
        }

    /**
     * Each connection-state change restarts the token chain, and each true connectivity emission
     * yields one action. For example, authenticated state with token t while online gives
     * UpdateAuthToken(t); any other state gives ConnectWithToken. Offline (false) values are
     * filtered out, so no action appears until the device is online.
     */
    internal fun validLocationActions(location: Location): Observable<ConnectionAction> =
        cowConnectivity.distinctState.switchMap { cowConnectionState ->
            tokenAndDriverUuid().switchMap { tokenAndUuid ->
                networkConnectivityProvider.connectedState.filter { it }.map {
                    // Only update the token when the box is already authenticated
                    if (cowConnectionState == CowConnectionState.COW_CONNECTED_AUTHENTICATED) {
                        ConnectionAction.UpdateAuthToken(tokenAndUuid.token)
                    } else {
                        ConnectionAction.ConnectWithToken(location, tokenAndUuid.token, tokenAndUuid.driverUuid)
                    }
                }
            }
        }

    /**
     * Only the start that finds the count at zero opens subscriptions; later starts just raise the
     * count.
     */
    fun onCowComponentStarted() {
        if (hasNoActiveCowComponents()) {
            cowListener.startListening()
            startStopCowComponentsDisposables.add(subscribeToConnectionActions())
            startStopCowComponentsDisposables.add(subscribeToTokenUpdates())
            startStopCowComponentsDisposables.add(subscribeToTracking())
            startStopCowComponentsDisposables.add(subscribeToCorrelationId())
        }
        increment()
    }

    fun onCowComponentStopped() {
        // Decrementing first means the stop that takes the count from 1 to 0 is the one that tears
        // everything down.
        decrement()
        if (hasNoActiveCowComponents()) {
            // Subscriptions are dropped before listening stops and the manager disconnects, so no
            // new connect request follows the disconnect.
            startStopCowComponentsDisposables.clear()
            cowListener.stopListening()
            cowConnectionManager.disconnect()
        }
    }
}

/**
 * Pairs the fixed token with the driverUuid of every payload the stream emits.
 */
internal fun getDriverUuid(jwtPayload: Observable<JwtAuthPayload>, token: String): Observable<TokenAndDriverUuid> {
    return jwtPayload.map{ it.driverUuid }
            .map { driverUuid -> TokenAndDriverUuid(token, driverUuid) }
}
