package channel;

import protocol.FlowControlManager;

/**
 * Flow control for peers that send none: every frame may go out at once.
 */
public class NoFlowControlManager implements FlowControlManager {

  @Override
  public void onFlowControl(final byte[] data) {
  }

  @Override
  public boolean acquireSendPermission() {
    return true;
  }

  @Override
  public void start() {
  }
}
