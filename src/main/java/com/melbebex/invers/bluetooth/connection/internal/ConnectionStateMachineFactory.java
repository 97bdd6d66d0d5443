/*
 * Dagger factory that wraps a ConnectionStateMachineStore in a new ConnectionStateMachine on each
 * get(). It is the last link in a chain: ReduxActionCreatorsFactory builds the ConnectionEpic, and
 * ConnectionStateMachineStoreFactory builds the store from it.
 */
package com.melbebex.invers.bluetooth.connection.internal;

import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionStateMachineStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectionStateMachineFactory implements Factory<ConnectionStateMachine> {
  private final Provider<ConnectionStateMachineStore> storeProvider;

  public ConnectionStateMachineFactory(Provider<ConnectionStateMachineStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static ConnectionStateMachineFactory create(
      Provider<ConnectionStateMachineStore> storeProvider) {
    return new ConnectionStateMachineFactory(storeProvider);
  }

  public static ConnectionStateMachine newInstance(ConnectionStateMachineStore store) {
    return new ConnectionStateMachine(store);
  }

  @Override
  public ConnectionStateMachine get() {
    // The store is resolved only here, so this factory can exist before any store has been built.
    return newInstance(storeProvider.get());
  }
}
