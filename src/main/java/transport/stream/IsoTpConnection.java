/*
 * Builds an ISO-TP connection over a LinkLayer. A single ConnectionTransport feeds both a receive
 * channel and a send channel made by the ISO-TP transport wrapper, and these are exposed as
 * blocking input and output streams. The link itself supplies RSSI readings and is disposed
 * together with the streams.
 */
package transport.stream;

import io.reactivex.Single;

import de.sysalio.odm.techonlysdk.blesdk.internal.exreaderkit.impl.transport.TransportProtocolType;

import java.io.InputStream;
import java.io.OutputStream;

import ble.session.LinkLayer;

import config.TransportConfig;

import connection.ConnectionConfig;

public class IsoTpConnection implements ConnectionConfig
{
    private final LinkLayer connection;
    private final IsoTpInputStream inputStream;
    private final IsoTpOutputStream outputStream;

    public IsoTpConnection(LinkLayer connection, boolean isSmallPacketOptimizationEnabled)
    {
        this.connection = connection;
        var connectionTransport = new ConnectionTransport(connection);

        // One wrapper creates both channels, so sending and receiving share the config built from
        // 20 and the caller's small-packet flag.
        var transportWrapper = TransportProtocolType.ISO_TP.getTransportWrapper(new TransportConfig(20, isSmallPacketOptimizationEnabled));

        this.inputStream = new IsoTpInputStream(transportWrapper.createReceiveChannel(connectionTransport));
        this.outputStream = new IsoTpOutputStream(transportWrapper.createSendChannel(connectionTransport));
    }

    @Override
    public LinkLayer getConnection() {
        return connection;
    }

    @Override
    public void dispose() {
        // Disposing the streams first wakes any thread blocked in read or write so it fails with
        // an IOException; the link is disposed last.
        inputStream.dispose();
        outputStream.dispose();
        connection.dispose();
    }

    @Override
    public InputStream getInputStream() {
        return inputStream;
    }

    @Override
    public OutputStream getOutputStream() {
        return outputStream;
    }

    @Override
    public Single<Integer> getRssi() {
        return connection.getRssi();
    }
}
