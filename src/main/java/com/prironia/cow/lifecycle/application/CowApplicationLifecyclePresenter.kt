/*
 * Counts running COW components and, while at least one is active, keeps the MQTT connection in
 * step with login state, current city, auth token, COW connection state and network availability.
 * The first onCowComponentStarted call starts the listener and four subscriptions. The
 * onCowComponentStopped call that brings the count back to zero disposes them, stops listening and
 * disconnects. connectionActions turns login and location into ConnectAnonymously,
 * ConnectWithToken or UpdateAuthToken actions: connect actions go to cowConnectionManager, and
 * token updates go straight to cowClient.
 */
package com.prironia.cow.lifecycle.application

import sysalio.velbetia.sdk.authtoken.AuthTokenProvider
import sysalio.velbetia.sdk.city.CurrentCityProvider
import sysalio.velbetia.sdk.connectivity.NetworkConnectivityProvider
import sysalio.velbetia.sdk.connectivity.NetworkState
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.j40.a
import sysalio.velbetia.sdk.jwt.JwtPayloadProvider
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.rxutils.shareReplay

import com.prironia.account.UserAccountManager
import com.prironia.cow.CowConnectionState
import com.prironia.cow.client.CowClient
import com.prironia.model.Location
import com.prironia.rx.observers.subscribeCompletableStrictly
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.rx.observers.subscribeSingleStrictly
import com.prironia.trip.garrario.bmw.UsageCorrelationIdProvider
import com.prironia.utils.LogScope

/**
 * Cow application lifecycle presenter observes network connectivity and initiates
 * conditional connection to the mqtt server.
 * It listens for start and stop request from different cow components and unifies its
 * management for the whole application.
 * It changes state reacting for various circumstances like network connectivity etc.
 */
internal class CowApplicationLifecyclePresenter constructor(
    private val cowListener: CowListener,

    private val cowConnectionManager: CowConnectionManager,

    private val currentCityProvider: CurrentCityProvider,
    private val userAccountManager: UserAccountManager,
    private val authTokenProvider: AuthTokenProvider,

    private val cowClient: CowClient,

    private val cowAnalytics: CowAnalytics,
    private val cowConnectivity: CowConnectivity,

    private val jwtPayloadProvider: JwtPayloadProvider,

    private val networkConnectivityProvider: NetworkConnectivityProvider,

    private val cowConnectionAttemptStateInteractor: CowConnectionAttemptStateInteractor,

    private val usageCorrelationIdProvider: UsageCorrelationIdProvider,
) {

    /**
     * Number of components started and not yet stopped; 0 means no subscriptions are held.
     */
    private var cowComponentsCounter = 0

    private val startStopCowComponentsDisposables = a()

    private fun hasNoActiveCowComponents() = cowComponentsCounter == 0

    private fun increment() {
        cowComponentsCounter++
        logConnections("more")
    }

    private fun decrement() {
        // Postfix decrement: previousCounter keeps the value before subtracting, so with one
        // active component it is 1 while the counter drops to 0.
        val previousCounter = cowComponentsCounter--
        logConnections("less")
        check(previousCounter >= 0) { "Cow connections should not be less than 0. They were: $previousCounter" }
    }

    private fun logConnections(comparison: String) {
        val message =
                "One $comparison CowComponent connected to the COW - Active CowComponents: $cowComponentsCounter"
        Logger.log(LogScope.COW, message)
    }

    fun onCowComponentStarted() {
        // Only the first of overlapping starts sets up listening and subscriptions. Example:
        // starts A and B give a count of 2 with a single set of subscriptions.
        if (hasNoActiveCowComponents()) {
            cowListener.startListening()
            startStopCowComponentsDisposables.b(subscribeToConnectionActions())
            startStopCowComponentsDisposables.b(subscribeToTokenUpdates())
            startStopCowComponentsDisposables.b(subscribeToTracking())
            startStopCowComponentsDisposables.b(subscribeToCorrelationId())
        }
        // Counting happens after the check so the first caller still sees 0.
        increment()
    }

    fun onCowComponentStopped() {
        decrement()
        // Teardown runs only when this stop brings the count to 0; with a count of 2, the first
        // stop leaves 1 and keeps the connection.
        if (hasNoActiveCowComponents()) {
            startStopCowComponentsDisposables.e()
            cowListener.stopListening()
            cowConnectionManager.disconnect()
        }
    }

    // region Android agnostic

    private val connectionActions: n<ConnectionAction> =
        n.D {
            // Each pair of login flag and current location first calls
            // onStartReceivingConfiguration on the interactor. A logged-in pair then yields
            // token-based actions, and a logged-out pair yields a single ConnectAnonymously.
            n.n(
                userAccountManager.loggedIn,
                currentLocation()
            ) { isLoggedIn: Boolean, location: Location ->
                isLoggedIn to location
            }
                .W { cowConnectionAttemptStateInteractor.onStartReceivingConfiguration() }
                .o1 { (isLoggedIn, location) ->
                    if (isLoggedIn) {
                        validLocationActions(location)
                    } else {
                        n.B0(ConnectionAction.ConnectAnonymously(location))
                    }
                }
                .L()
        }
            .shareReplay()

    /**
     * The N lambda derives an id and MQTT URI pair from each city; no other city field takes part
     * in it.
     */
    private fun currentLocation(): n<Location> =
        currentCityProvider.getCurrentCity()
            .N { location -> location.id to location.vserverMqttUri }

    /**
     * Takes each valid token's string and reads the driver UUID for it from the JWT payload. Each
     * resulting pair is logged and reported to analytics.
     */
    private fun tokenAndDriverUuid(): n<TokenAndDriverUuid> {
        return authTokenProvider
            .validToken()
            .E0 { it.token }
            .o1 { jwtPayloadProvider.payload().getDriverUuid(it) }
            .L()
            .V {
                Logger.log(LogScope.COW, "Token acquired")
                cowAnalytics.onTokenAcquired()
            }
    }

    /**
     * For every COW connection state, fetches the token and driver UUID and passes on only true
     * connectivity values. Example: COW_CONNECTED_AUTHENTICATED with a fresh token gives
     * UpdateAuthToken, so the live session gets the new token; any other state gives
     * ConnectWithToken.
     */
    private fun validLocationActions(location: Location): n<ConnectionAction> {
        return cowConnectivity.distinctState
            .o1 { cowState ->
                tokenAndDriverUuid().o1 { tokenAndUuid ->
                    networkConnectivityProvider.isConnected()
                        .d0 { it }
                        .E0 {
                            if (cowState == CowConnectionState.COW_CONNECTED_AUTHENTICATED) {
                                ConnectionAction.UpdateAuthToken(tokenAndUuid.token)
                            } else {
                                ConnectionAction.ConnectWithToken(location, tokenAndUuid.token, tokenAndUuid.driverUuid)
                            }
                        }
                }
            }
    }

    /**
     * UpdateAuthToken actions are dropped here because subscribeToTokenUpdates handles them; each
     * remaining action first records a connect-request analytics event.
     */
    private fun subscribeToConnectionActions(): sysalio.velbetia.sdk.j40.b = connectionActions
        .d0 { it !is ConnectionAction.UpdateAuthToken }
        .subscribeObservableStrictly { connectionAction ->
            cowAnalytics.onCowConnectRequestStart()
            when (connectionAction) {
                is ConnectionAction.ConnectAnonymously -> cowConnectionManager.connectAnonymously(
                    connectionAction.location
                )
                is ConnectionAction.ConnectWithToken -> cowConnectionManager.connectWithAuthToken(
                    connectionAction.location,
                    connectionAction.token,
                    connectionAction.driverUuid
                )
                is ConnectionAction.UpdateAuthToken -> Unit
            }
        }

    /**
     * Reports analytics when the network state is Connected; the chain is subscribed as a single.
     */
    private fun subscribeToTracking(): sysalio.velbetia.sdk.j40.b =
        networkConnectivityProvider.networkState()
            .d0 { it == NetworkState.Connected }
            .g0()
            .subscribeSingleStrictly {
                cowAnalytics.onCowActivityStartedWithConnectivity()
            }

    /**
     * Takes only UpdateAuthToken actions from the shared connectionActions stream and hands each
     * token to cowClient, with no call to cowConnectionManager.
     */
    private fun subscribeToTokenUpdates(): sysalio.velbetia.sdk.j40.b =
        connectionActions
            .O0(ConnectionAction.UpdateAuthToken::class.java)
            .l0 { connectionAction ->
                cowClient.updateAuthToken(connectionAction.token)
            }
            .subscribeCompletableStrictly {}

    private fun subscribeToCorrelationId(): sysalio.velbetia.sdk.j40.b =
        cowClient
            .listenToRentalUsageCorrelationIdSync()
            .subscribeObservableStrictly { optional ->
                val value = optional.value
                // An empty optional leaves the current correlation id unchanged.
                if (value != null) {
                    usageCorrelationIdProvider.replaceCorrelationId(value)
                }
            }

    // endregion

}
