/*
 * Builds the connection Store. It starts from a default ConnectionStateMachineState and reduces
 * ConnectionActions with ConnectionStateReducer. The epic's mergeActions serves as dispatcher, the
 * permission settings are the only middleware, and the given scheduler does the computation.
 */
package com.melbebex.invers.bluetooth.connection.internal.redux

import io.reactivex.rxjava3.core.Scheduler
import app.permission.settings.PermissionSettings
import store.Store

internal class ConnectionStateMachineStore(
    val dispatcher: ConnectionEpic,
    clearAuthDataMiddleware: PermissionSettings,
    scheduler: Scheduler,
) : Store<ConnectionStateMachineState, ConnectionAction>(
        initialState = ConnectionStateMachineState(),
        dispatcher = dispatcher::mergeActions,
        reducer = ConnectionStateReducer,
        middleware = listOf(clearAuthDataMiddleware),
        computationScheduler = scheduler,
    )
