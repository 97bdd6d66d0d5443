package protocol;

import transport.ReadableTransport;
import transport.ReceiveChannel;
import transport.SendChannel;
import transport.WritableTransport;

/**
 * Builds the send and receive channels of one transport protocol over a link.
 */
public interface TransportWrapper {

  SendChannel<byte[]> createSendChannel(ReadableTransport<byte[]> readableTransport);

  ReceiveChannel<byte[]> createReceiveChannel(WritableTransport<byte[]> writableTransport);
}
