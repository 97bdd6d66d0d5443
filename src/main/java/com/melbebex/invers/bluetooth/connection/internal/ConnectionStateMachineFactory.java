package com.melbebex.invers.bluetooth.connection.internal;

import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionStateMachineStore;
import h7.e_2;
import qa.a_2;

/**
 * Creates a ConnectionStateMachine around a store obtained from the provider. Whether the machines
 * share one store depends on how the store provider is scoped.
 */
public final class ConnectionStateMachineFactory implements e_2<ConnectionStateMachine> {
  private final a_2<ConnectionStateMachineStore> storeProvider;

  public ConnectionStateMachineFactory(a_2<ConnectionStateMachineStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static ConnectionStateMachineFactory create(
      a_2<ConnectionStateMachineStore> storeProvider) {
    return new ConnectionStateMachineFactory(storeProvider);
  }

  public static ConnectionStateMachine newInstance(ConnectionStateMachineStore store) {
    return new ConnectionStateMachine(store);
  }

  @Override
  public ConnectionStateMachine get() {
    // The store is resolved at each get(), not once in the constructor, so the store is created
    // lazily.
    return newInstance(storeProvider.get());
  }
}
