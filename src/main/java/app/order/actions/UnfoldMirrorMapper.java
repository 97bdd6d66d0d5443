/*
 * Builds an OrderAction with a MirrorsAction of type UNFOLD, the counterpart of FoldMirrorMapper.
 * The incoming action is not read.
 */
package app.order.actions;

import static de.sysalio.odm.proto.actions.MirrorsActionOuterClass.MirrorsAction.ActionType.UNFOLD;

import app.order.actions.ActionMappers.ActionMapper;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.actions.MirrorsActionOuterClass.MirrorsAction;
import de.sysalio.odm.techonlysdk.components.actions.UnfoldMirrorAction;

public class UnfoldMirrorMapper implements ActionMapper<UnfoldMirrorAction> {

  @Override
  public OrderAction toOrderAction(UnfoldMirrorAction action) {
    return OrderAction.newBuilder()
        .setMirrorsAction(MirrorsAction.newBuilder()
            .setActionType(UNFOLD)
            .build())
        .build();
  }
}
