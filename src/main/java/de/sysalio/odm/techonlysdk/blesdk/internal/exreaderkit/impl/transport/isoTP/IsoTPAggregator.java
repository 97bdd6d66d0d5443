/*
 * Rebuilds ISO-TP messages from incoming frames and reports each finished message, or a failure,
 * to the registered callback. onChunk reads the frame type from the high nibble of the first byte.
 * A single frame carries a whole message. A first frame records the total length and starts
 * collecting, and consecutive frames then append in sequence-number order until the received count
 * equals the expected length. At that point deliverMessage hands over a copy and resets the state.
 * Flow control frames are not part of the message and go to the flow control manager. Any
 * malformed frame discards the partial message through fail, and results are dropped while no
 * callback is set.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.exreaderkit.impl.transport.isoTP;

import de.sysalio.odm.techonlysdk.blesdk.internal.exreaderkit.common.transport.TransportProtocolError;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.util.Arrays;

import protocol.Aggregator;
import protocol.FlowControlManager;

import transport.Chunk;
import transport.ProgressListener;
import transport.TransferCallback;

import util.BytesFormatter;
import util.FailureResult;
import util.SuccessResult;

public class IsoTPAggregator implements Aggregator {

  private static final VelbeTiaLogger logger = LoggerFactory.getLogger(IsoTPAggregator.class);

  private FlowControlManager flowControl;

  private TransferCallback<byte[]> callback;

  private ProgressListener progressListener;

  private final int maxSize;

  /**
   * Holds 4095 bytes, the largest length the 12-bit first-frame length field can express;
   * appendChunk fails rather than write past it.
   */
  private byte[] buffer = new byte[1024 * 4 - 1];

  private int receivedLength = 0;

  /**
   * Next consecutive-frame sequence number expected; it counts from 1 to 15 and then wraps to 0.
   */
  private int sequenceNumber = 0;

  /**
   * Total length announced by the last single or first frame; 0 means no message is in progress,
   * and nothing is delivered while it is 0.
   */
  private int expectedLength = 0;

  private long startTime = 0;

  public IsoTPAggregator(int maxSize) {
    this.maxSize = maxSize;
  }

  private Object getReceivedLength() {
    return receivedLength;
  }

  private void fail(Throwable exception) {
    // State is cleared first, so any partly collected bytes are dropped and the next frame starts
    // from scratch.
    reset();
    if (callback != null) {
      callback.accept(new FailureResult<>(exception));
    }
  }

  private void deliverMessage() {
    if (logger.isDebugEnabled()) {
      // startTime is set only in startSequence and feeds nothing but this debug rate log.
      double time = (System.nanoTime() - startTime) / 1e9d;
      logger.debug(
          "{} bytes took {} s with rate {} bytes/s ",
          expectedLength,
          time,
          (expectedLength / time));
    }
    if (callback != null) {
      logger.debug("calling accept on callback");
      // Copies exactly receivedLength bytes, so the delivered array does not depend on the buffer,
      // which the next message overwrites after reset.
      callback.accept(new SuccessResult<>(Arrays.copyOf(buffer, receivedLength)));
    } else {
      logger.debug("No callback available though");
    }
    reset();
  }

  private void reportProgress() {
    if (progressListener != null) {
      progressListener.onProgress(receivedLength);
    }

    logger.debug("progress: {}", this::getReceivedLength);
  }

  private boolean appendChunk(Chunk chunk, int messageStartIndex, int frameDataLength) {
    byte[] data = chunk.getData();
    // Rejects negative lengths or offsets, reads past the chunk's array and writes past the
    // buffer. On rejection fail has already reset the state, and the caller must stop processing
    // the chunk.
    if (frameDataLength < 0
        || messageStartIndex < 0
        || messageStartIndex + frameDataLength > data.length
        || this.receivedLength + frameDataLength > buffer.length) {
      fail(new TransportProtocolError("frame data exceeds buffer bounds"));
      return false;
    }
    System.arraycopy(data, messageStartIndex, buffer, this.receivedLength, frameDataLength);
    this.receivedLength = this.receivedLength + frameDataLength;
    return true;
  }

  private void reset() {
    this.receivedLength = 0;
    this.sequenceNumber = 0;
    this.expectedLength = 0;
  }

  private void startSequence(int expectedLength) {
    this.startTime = System.nanoTime();
    reset();
    this.expectedLength = expectedLength;
  }

  @Override
  public void setListeners(TransferCallback<byte[]> callback, ProgressListener progressListener) {
    this.callback = callback;
    this.progressListener = progressListener;
  }

  @Override
  public void setFlowControlManager(FlowControlManager flowControl) {
    this.flowControl = flowControl;
  }

  @Override
  public void onChunk(Chunk chunk) {
    // An empty chunk cannot hold even the header byte.
    if (chunk.getLength() < 1 || chunk.getData().length < 1) {
      fail(new TransportProtocolError("invalid data length of 1"));
      return;
    }
    byte headerByte = chunk.getData()[0];
    IsoTPFrameType frameType = IsoTPFrameType.fromHeader(headerByte);
    // fromHeader returns null for any header byte whose high nibble is not 0 to 4.
    if (frameType == null) {
      fail(new TransportProtocolError("could not parse header"));
      return;
    }
    if (chunk.getLength() < frameType.getHeaderSize()
        || chunk.getData().length < frameType.getHeaderSize()) {
      fail(new TransportProtocolError("chunk shorter than frame header"));
      return;
    }
    int dataLengthOrSequenceNumber =
        frameType.getDataLengthOrSequenceNumberFromHeader(chunk.getData());
    int headerByteSize = frameType.getHeaderSize();
    switch (frameType) {
      case SingleFrame:
      case ExtendedSingleFrame:
        {
          reportProgress();
          // Example: header 0x05 announces 5 bytes, so the chunk length must be at least 6. A
          // single frame replaces any message still in progress, because startSequence resets the
          // state.
          if (dataLengthOrSequenceNumber + headerByteSize <= chunk.getLength()) {
            startSequence(dataLengthOrSequenceNumber);
            if (!appendChunk(chunk, headerByteSize, dataLengthOrSequenceNumber)) {
              return;
            }
          } else {
            fail(new TransportProtocolError("data length exceeds chunk length"));
          }
          break;
        }
      case FirstFrame:
        {
          logger.debug(
              "starting iso tp read sequence of data length: {}", () -> dataLengthOrSequenceNumber);
          startSequence(dataLengthOrSequenceNumber);
          // Takes only what this frame carries, capped by the announced length; a 300-byte message
          // in 20-byte chunks stores 18 bytes here and leaves 282 for consecutive frames.
          if (!appendChunk(
              chunk,
              headerByteSize,
              Math.min(chunk.getLength() - headerByteSize, dataLengthOrSequenceNumber))) {
            return;
          }
          // startSequence reset the counter to 0, so the first consecutive frame must carry
          // sequence number 1.
          this.sequenceNumber++;
          break;
        }
      case ConsecutiveFrame:
        {
          if (dataLengthOrSequenceNumber == this.sequenceNumber) {
            // The cap drops the 0xFF padding of the last frame: with 290 of 300 bytes received and
            // a chunk length of 20, only min(19, 10) = 10 bytes are kept.
            if (!appendChunk(
                chunk,
                headerByteSize,
                Math.min(
                    chunk.getLength() - headerByteSize,
                    this.expectedLength - this.receivedLength))) {
              return;
            }
            // Wraps modulo 16 to match the 4-bit sequence field, so after 15 the next expected
            // value is 0.
            this.sequenceNumber = (this.sequenceNumber + 1) % 16;
          } else {
            // A gap or a repeated number discards the whole message rather than skipping the
            // frame.
            fail(
                new TransportProtocolError(
                    "invalid sequence number; expected "
                        + this.sequenceNumber
                        + ", received "
                        + dataLengthOrSequenceNumber));
          }
          break;
        }

      case FlowControl:
        {
          @SuppressWarnings("UnnecessaryLocalVariable")
          byte[] data = chunk.getData();
          logger.debug("flow control received: raw = {}", () -> BytesFormatter.toHex(data));
          if (this.flowControl != null) {
            // Because the manager is shared with the send channel, frames handled here control the
            // sending side.
            this.flowControl.onFlowControl(data);
          }
          break;
        }
    }

    reportProgress();

    // A zero-length single frame leaves expectedLength at 0 and so delivers nothing.
    if (this.expectedLength > 0 && this.receivedLength == this.expectedLength) {
      deliverMessage();
    }
  }
}
