/*
 * Builds an OrderAction with a CentralLockingAction of type UNLOCK, one of three central-locking
 * mappers alongside lock and secure. The incoming action is not read.
 */
package app.order.actions;

import static de.sysalio.odm.proto.actions.CentralLockingActionOuterClass.CentralLockingAction.ActionType.UNLOCK;

import app.order.actions.ActionMappers.ActionMapper;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.actions.CentralLockingActionOuterClass.CentralLockingAction;
import de.sysalio.odm.techonlysdk.components.actions.UnlockDoorsAction;

class UnlockDoorsMapper implements ActionMapper<UnlockDoorsAction> {

  @Override
  public OrderAction toOrderAction(UnlockDoorsAction action) {
    return OrderAction.newBuilder()
        .setCentralLockingAction(CentralLockingAction.newBuilder()
            .setActionType(UNLOCK)
            .build())
        .build();
  }
}
