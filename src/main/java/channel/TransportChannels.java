package channel;

import java.util.Arrays;
import java.util.Iterator;
import java.util.function.IntConsumer;

import protocol.Aggregator;
import protocol.FlowControlManager;
import protocol.Splitter;

import transport.Chunk;
import transport.ReadableTransport;
import transport.ReceiveChannel;
import transport.SendChannel;
import transport.TransferCallback;
import transport.WritableTransport;

import util.FailureResult;
import util.SuccessResult;

/**
 * Channels of a transport protocol over a link: the send channel splits each message into frames
 * and writes them one after the other as flow control allows; the receive channel feeds every
 * packet read to the aggregator, which hands on whole messages. Failures of a transfer arrive as
 * a failure result in its callback.
 */
public final class TransportChannels {

  private TransportChannels() {
  }

  public static SendChannel<byte[]> newSendChannel(final ReadableTransport<byte[]> transport,
      final Splitter splitter, final FlowControlManager flowControl) {
    return (message, callback, onError) -> {
      flowControl.start();
      sendNext(transport, splitter.split(message).iterator(), flowControl, callback);
    };
  }

  public static ReceiveChannel<byte[]> newReceiveChannel(final WritableTransport<byte[]> transport,
      final Aggregator aggregator) {
    return (callback, onError) -> {
      aggregator.setListeners(callback, null);
      transport.readPacket(result -> onPacket(aggregator, callback, result));
    };
  }

  private static void onPacket(final Aggregator aggregator, final TransferCallback<byte[]> callback,
      final TransferResult<byte[]> result) {
    if (result.isSuccess()) {
      byte[] packet = result.getValue();
      aggregator.onChunk(new Chunk(packet, packet.length, packet.length));
    } else {
      callback.accept(result);
    }
  }

  private static void sendNext(final ReadableTransport<byte[]> transport,
      final Iterator<Chunk> frames, final FlowControlManager flowControl,
      final TransferCallback<Void> callback) {
    if (!frames.hasNext()) {
      callback.accept(new SuccessResult<>(null));
      return;
    }
    if (!flowControl.acquireSendPermission()) {
      callback.accept(new FailureResult<>(new IllegalStateException("Flow control refused the frame")));
      return;
    }
    Chunk frame = frames.next();
    transport.writePacket(Arrays.copyOf(frame.getData(), frame.getLength()), result -> {
      if (result.isSuccess()) {
        sendNext(transport, frames, flowControl, callback);
      } else {
        callback.accept(result);
      }
    });
  }
}
