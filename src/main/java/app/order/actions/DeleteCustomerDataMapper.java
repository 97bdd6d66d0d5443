/*
 * Builds an OrderAction whose DeletePersonalDataAction lists which kinds of personal data to
 * remove, taking the kinds from the SDK action.
 */
package app.order.actions;

import app.order.actions.ActionMappers.ActionMapper;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.actions.DeletePersonalDataActionOuterClass.DeletePersonalDataAction;
import de.sysalio.odm.techonlysdk.components.actions.DeleteCustomerDataAction;
import personaldata.convert.PersonalDataTypeMapper;

class DeleteCustomerDataMapper implements ActionMapper<DeleteCustomerDataAction> {

  @Override
  public OrderAction toOrderAction(DeleteCustomerDataAction action) {
    return OrderAction.newBuilder()
        .setDeletePersonalDataAction(DeletePersonalDataAction.newBuilder()
            .addAllPersonalDataType(PersonalDataTypeMapper.mapPersonalDataTypes(action.getPersonalDataTypes()))
            .build())
        .build();
  }
}
