package de.sysalio.odm.techonlysdk.components.actions;

/**
 * Deletes the customer data stored in the vehicle. It carries no parameters, so all instances are equal.
 */
public class DeleteCustomerDataAction extends BaseVehicleAction implements VehicleAction {

  private DeleteCustomerDataAction() {
  }

  public static DeleteCustomerDataAction get() {
    return new DeleteCustomerDataAction();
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
