/*
 * Builds an OrderAction with a MirrorsAction of type FOLD; UnfoldMirrorMapper builds the same
 * message with UNFOLD. The incoming action is not read.
 */
package app.order.actions;

import static de.sysalio.odm.proto.actions.MirrorsActionOuterClass.MirrorsAction.ActionType.FOLD;

import app.order.actions.ActionMappers.ActionMapper;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.actions.MirrorsActionOuterClass.MirrorsAction;
import de.sysalio.odm.techonlysdk.components.actions.FoldMirrorAction;

public class FoldMirrorMapper implements ActionMapper<FoldMirrorAction> {

  @Override
  public OrderAction toOrderAction(FoldMirrorAction action) {
    return OrderAction.newBuilder()
        .setMirrorsAction(MirrorsAction.newBuilder()
            .setActionType(FOLD)
            .build())
        .build();
  }
}
