/*
 * Paces outgoing ISO-TP frames according to flow control frames received from the peer.
 * blockCountdown holds how many frames may still go out before the next ClearToSend, with -1
 * meaning unlimited, and flowState holds the last flow control type. acquireSendPermission returns
 * at once while sending is allowed. Otherwise it waits on releaseSignal until onFlowControl turns
 * sending back on or 60 seconds pass. start resets the state to one permitted frame, so the
 * opening frame can go out before any flow control arrives.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.exreaderkit.impl.transport.isoTP;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import protocol.FlowControlManager;

public class IsoTPFlowController implements FlowControlManager {

  private static final VelbeTiaLogger logger = LoggerFactory.getLogger(IsoTPFlowController.class);
  /**
   * Starts at 1 so that one frame goes out before the peer answers; 0 blocks sending.
   */
  private int blockCountdown = 1;

  private IsoTPFrameType.FlowControlType flowState = IsoTPFrameType.FlowControlType.ClearToSend;

  private Semaphore releaseSignal = new Semaphore(0);

  private boolean canSend() {
    return blockCountdown != 0
        && flowState != null
        && flowState == IsoTPFrameType.FlowControlType.ClearToSend;
  }

  private void consumeBlock() {
    // The unlimited value -1 is never decremented, so a ClearToSend with block size 0 never runs
    // out.
    if (blockCountdown > 0) {
      blockCountdown--;
    }
  }

  private boolean isAborted() {
    return flowState == null || flowState == IsoTPFrameType.FlowControlType.Abort;
  }

  private boolean mayTransmit() {
    // Abort also counts as able to transmit, so a blocked sender wakes up, and
    // acquireSendPermission then returns false.
    return canSend() || isAborted();
  }

  /**
   * interpret the flow control message
   *
   * @param data the byte array representing the current flow control state
   */
  @Override
  public void onFlowControl(byte[] data) {
    // Once the state is aborted, all further flow control is ignored until start resets it.
    if (isAborted()) {
      logger.debug("unexpected flow control while being aborted");
      return;
    }
    IsoTPFrameType.FlowControlType incomingFlowState =
        IsoTPFrameType.FlowControl.getFlowControlType(data);
    if (incomingFlowState == null) {
      return;
    }

    int bsMax = IsoTPFrameType.FlowControl.getBsMax(data);
    // check valid flow control
    logger.debug(
        "flow control params: bsMax={}, type={}", () -> bsMax, () -> incomingFlowState.toString());

    // The snapshot is taken before the update so that a permit is released only on a change from
    // blocked to allowed.
    boolean canSendBefore = mayTransmit();

    switch (incomingFlowState) {
      case ClearToSend:
        {
          if (blockCountdown == 0) {
            // Example: bsMax 8 lets eight frames go out before the sender waits for the next
            // ClearToSend.
            blockCountdown = bsMax == 0 ? -1 : bsMax; // -1 means infinity

            // the minimum separation time is read but not applied
            IsoTPFrameType.FlowControl.getSeperationTimeMin(data);
          } else {
            logger.debug("unexpected flow control");
          }
          break;
        }
      case Wait:
        {
          // After logging, Wait falls through to the Abort case, so both cases change only
          // flowState below.
          if (blockCountdown != 0) {
            logger.debug("unexpected flow control");
          }
        }

      case Abort:
        break;
    }

    this.flowState = incomingFlowState;

    if (!canSendBefore && mayTransmit()) {
      logger.debug("releasing");
      this.releaseSignal.release();
    }
  }

  /**
   * @return true if we can send
   */
  @Override
  public boolean acquireSendPermission() {
    try {
      if (!mayTransmit()) {
        logger.debug("waiting to be released");
        boolean released = this.releaseSignal.tryAcquire(60, TimeUnit.SECONDS);
        logger.debug("released somehow");
        if (!released) {
          logger.warn("flow control starved");
          return false;
        }
      } else {
        // Already allowed to send, so any permit released meanwhile is not needed.
        this.releaseSignal.drainPermits();
      }
      // Reached after a wake-up caused by Abort; in that case no block is consumed.
      if (flowState == IsoTPFrameType.FlowControlType.Abort) {
        return false;
      }
      consumeBlock();
      return true;
    } catch (InterruptedException e) {
      logger.error("interuppted acquiration");
      return false;
    }
  }

  /** begins fulfilling the flow control transitions */
  @Override
  public void start() {
    blockCountdown = 1;
    flowState = IsoTPFrameType.FlowControlType.ClearToSend;
  }
}
