package de.sysalio.odm.techonlysdk.components.actions;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;

/**
 * The vehicle action that deletes the personal data a customer left in the vehicle; without a
 * choice every kind of personal data is deleted.
 */
public class DeleteCustomerDataAction extends BaseVehicleAction implements VehicleAction {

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

  private final Set<PersonalDataType> personalDataTypes;

  private DeleteCustomerDataAction(final Set<PersonalDataType> personalDataTypes) {
    this.personalDataTypes = Collections.unmodifiableSet(personalDataTypes);
  }

  public static DeleteCustomerDataAction get() {
    return new DeleteCustomerDataAction(EnumSet.allOf(PersonalDataType.class));
  }

  public Set<PersonalDataType> getPersonalDataTypes() {
    return personalDataTypes;
  }

  @Override
  public boolean equals(final Object o) {
    return super.equals(o) && personalDataTypes.equals(((DeleteCustomerDataAction) o).personalDataTypes);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), personalDataTypes);
  }

  @Override
  public String simpleName() {
    return "Delete Customer Data";
  }

  @Override
  public String toString() {
    return "DeleteCustomerDataAction{personalDataTypes=" + personalDataTypes + "}";
  }
}
