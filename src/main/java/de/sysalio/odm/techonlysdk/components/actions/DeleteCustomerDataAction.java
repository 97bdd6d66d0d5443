package de.sysalio.odm.techonlysdk.components.actions;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Deletes the customer data stored in the vehicle: every kind of personal data that the vehicle
 * keeps. It carries no parameters, so all instances are equal.
 */
public class DeleteCustomerDataAction extends BaseVehicleAction implements VehicleAction {

  /**
   * The kinds of personal data that the order names.
   */
  public enum PersonalDataType {
    SET_SOC_VALUE,
    SET_CHARGING_CURRENT_VALUE,
    RESET_TRAVEL_DATA,
    SET_MGU_TIME_AND_DATA,
    SET_DEPARTURE_TIME,
    SET_CHARGING_MODE,
    DELETE_LAST_DESTINATIONS,
    DELETE_BLUETOOTH_DEVICE_LIST,
    DELETE_MUSIC_COLLECTION,
    DELETE_PROFILE,
    CB_TURN_HEADUNIT_OFF,
    CB_BLUETOOTH,
    CB_MAX_EDRIVE,
    CB_CHARGING_CURRENT,
    CB_SET_TIME_AUTOMATICALLY,
    CB_SNOW_CHAINS,
    CB_SPEED_LIMIT,
    CB_FOLDING_EXTERIOR_MIRRORS,
    RESET_RDC
  }

  private DeleteCustomerDataAction() {
  }

  public static DeleteCustomerDataAction get() {
    return new DeleteCustomerDataAction();
  }

  public Set<PersonalDataType> getPersonalDataTypes() {
    return Collections.unmodifiableSet(EnumSet.allOf(PersonalDataType.class));
  }

  @Override
  public String simpleName() {
    return "Delete Customer Data";
  }

  @Override
  public String toString() {
    return "DeleteCustomerDataAction{}";
  }
}
