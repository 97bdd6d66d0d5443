/*
 * Converts a request to show an in-car screen into an OrderAction wrapping an InCarScreenAction.
 * toInCarScreen builds the inner message from the screen id and an optional main text, and
 * toOrderAction wraps it.
 */
package app.order.actions;

import app.order.actions.ActionMappers.ActionMapper;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.actions.InCarScreenActionOuterClass.InCarScreenAction;
import de.sysalio.odm.proto.actions.InCarScreenActionOuterClass.InCarScreenAction.Builder;
import de.sysalio.odm.techonlysdk.components.actions.ShowInCarScreenAction;

class ShowInCarScreenMapper implements ActionMapper<ShowInCarScreenAction> {

  private InCarScreenAction toInCarScreen(ShowInCarScreenAction action) {

    // The screen id is set without any check, while the main text is set only when present.
    Builder builder = InCarScreenAction.newBuilder().setScreenId(action.getScreenId());
    // Generated protobuf setters reject null, so a missing main text is skipped, which leaves the
    // field at its proto default rather than throwing.
    if (action.getMainText() != null) {
      builder.setMainText(action.getMainText());
    }
    return builder.build();
  }

  @Override
  public OrderAction toOrderAction(ShowInCarScreenAction action) {
    return OrderAction.newBuilder()
        .setInCarScreenAction(toInCarScreen(action))
        .build();
  }
}
