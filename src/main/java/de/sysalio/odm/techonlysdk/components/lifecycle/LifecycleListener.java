package de.sysalio.odm.techonlysdk.components.lifecycle;

/**
 * Told of every change of the connection's lifecycle state.
 */
public interface LifecycleListener {

  void onLifecycleStateChange(LifecycleState state);
}
