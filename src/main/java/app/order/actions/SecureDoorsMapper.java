/*
 * Builds an OrderAction with a CentralLockingAction of type SECURE, a distinct constant from LOCK,
 * which LockDoorsMapper uses. The incoming action is not read.
 */
package app.order.actions;

import static de.sysalio.odm.proto.actions.CentralLockingActionOuterClass.CentralLockingAction.ActionType.SECURE;

import app.order.actions.ActionMappers.ActionMapper;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.actions.CentralLockingActionOuterClass.CentralLockingAction;
import de.sysalio.odm.techonlysdk.components.actions.SecureDoorsAction;

class SecureDoorsMapper implements ActionMapper<SecureDoorsAction> {

  @Override
  public OrderAction toOrderAction(SecureDoorsAction action) {
    return OrderAction.newBuilder()
        .setCentralLockingAction(CentralLockingAction.newBuilder()
            .setActionType(SECURE)
            .build())
        .build();
  }
}
