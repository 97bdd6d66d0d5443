package de.sysalio.odm.techonlysdk.components.lifecycle;

import de.sysalio.odm.techonlysdk.components.cancelable.Cancelable;
import de.sysalio.odm.techonlysdk.components.listener.ResultListener;

/**
 * Starts and stops the connection to the selected vehicle and reports its lifecycle state and
 * signal strength.
 */
public interface LifecycleManager {

  void startup();

  void shutdown();

  LifecycleState getState();

  void getState(ResultListener<LifecycleState> listener);

  Cancelable pollSignalStrength(ResultListener<Integer> listener);

  void addLifecycleListener(LifecycleListener lifecycleListener);

  void removeLifecycleListener(LifecycleListener lifecycleListener);
}
