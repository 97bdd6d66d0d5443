package protocol;

/**
 * Decides when the next frame of a message may be sent, from the flow-control frames the peer
 * returns.
 */
public interface FlowControlManager {

  void onFlowControl(byte[] data);

  /**
   * Blocks until the next frame may go out; false when the peer aborted or never answered.
   */
  boolean acquireSendPermission();

  /**
   * Prepares for a new message.
   */
  void start();
}
