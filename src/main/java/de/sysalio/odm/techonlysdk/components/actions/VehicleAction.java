package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Vehicle actions represent commands that influence the behaviour of the vehicle in a specific
 * and defined way, e.g. Vehicle Unlocking, KLA, Navigation, etc.
 */
public interface VehicleAction {

  /**
   * Short label for the action; implementations here leave out detailed data such as line text or
   * POI details.
   */
  String simpleName();
}
