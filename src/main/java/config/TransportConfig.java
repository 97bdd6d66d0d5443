package config;

/**
 * Frame size of a transport protocol, and whether the peer's flow control paces the sending.
 */
public class TransportConfig {

  public static final TransportConfig DEFAULT = new TransportConfig(20, true);

  private final int frameSize;
  private final boolean flowControlEnabled;

  public TransportConfig(final int frameSize, final boolean flowControlEnabled) {
    this.frameSize = frameSize;
    this.flowControlEnabled = flowControlEnabled;
  }

  public int getFrameSize() {
    return frameSize;
  }

  public boolean isFlowControlEnabled() {
    return flowControlEnabled;
  }
}
