/*
 * Adapts a LinkLayer to the byte-array read and write transport interfaces. Reads subscribe to
 * data coming in on the link, and writes hand packets to the link. Each outcome is turned into a
 * success or failure result for the caller's TransferCallback.
 */
package transport.stream;

import ble.session.LinkLayer;

import transport.ReadableTransport;
import transport.TransferCallback;
import transport.WritableTransport;

import util.FailureResult;
import util.SuccessResult;

/**
 * Wraps a {@link LinkLayer} as a readable and writable transport to be used by the ISO-TP stream classes.
 */
public class ConnectionTransport implements ReadableTransport<byte[]>, WritableTransport<byte[]>
{
    private final LinkLayer link;

    public ConnectionTransport(LinkLayer link)
    {
        this.link = link;
    }

    private static void notifyWriteResult(TransferCallback<Void> callback, boolean success)
    {
        // The link reports only a boolean, so a failed send carries a generic Throwable with no
        // message.
        callback.accept(success ? new SuccessResult<>(null) : new FailureResult<>(new Throwable()));
    }

    private static void notifyReadResult(TransferCallback<byte[]> callback, byte[] bytes)
    {
        callback.accept(new SuccessResult<>(bytes));
    }

    @Override
    public void readPacket(TransferCallback<byte[]> callback)
    {
        // Each call registers a subscriber on the link, and every chunk it later delivers is
        // passed on as a success; this path never produces a failure result.
        link.subscribe(bytes -> notifyReadResult(callback, bytes));
    }

    @Override
    public void writePacket(byte[] packet, TransferCallback<Void> callback)
    {
        link.sendData(packet, success -> notifyWriteResult(callback, success));
    }
}
