/*
 * Builds an OrderAction with a CentralLockingAction of type LOCK; SecureDoorsMapper and
 * UnlockDoorsMapper use the same message with SECURE and UNLOCK.
 */
package app.order.actions;

import static de.sysalio.odm.proto.actions.CentralLockingActionOuterClass.CentralLockingAction.ActionType.LOCK;

import app.order.actions.ActionMappers.ActionMapper;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.actions.CentralLockingActionOuterClass.CentralLockingAction;
import de.sysalio.odm.techonlysdk.components.actions.LockDoorsAction;

class LockDoorsMapper implements ActionMapper<LockDoorsAction> {

  @Override
  public OrderAction toOrderAction(LockDoorsAction action) {
    return OrderAction.newBuilder()
        .setCentralLockingAction(CentralLockingAction.newBuilder()
            .setActionType(LOCK)
            .build())
        .build();
  }
}
