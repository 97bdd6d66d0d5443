package link;

import app.util3.TimeUtils;

import connection.ConnectionConfig;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import protocol.message.MessageFrame;

/**
 * The link to a connected vehicle over its transport. Until observing starts, the input stream can
 * be read directly (the secure channel handshake does); from then on a reader thread decodes each
 * frame of the stream and emits it with its arrival time, until the stream ends or fails.
 */
public class BleLinkImpl implements BleLink {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(BleLinkImpl.class);

    private final ConnectionConfig transport;
    private final PublishSubject<BleInputMessage> input = PublishSubject.create();
    private Thread reader;

    public BleLinkImpl(ConnectionConfig transport) {
        this.transport = transport;
    }

    @Override
    public synchronized void startObserving() {
        if (reader != null) {
            return;
        }
        reader = new Thread(this::readFrames, "ble-link-reader");
        reader.setDaemon(true);
        reader.start();
    }

    private void readFrames() {
        InputStream stream = transport.getInputStream();
        try {
            while (!Thread.currentThread().isInterrupted()) {
                MessageFrame frame = MessageFrame.decode(stream);
                if (frame == null) {
                    logger.warn("Dropped an invalid frame");
                    continue;
                }
                input.onNext(new BleInputMessage(frame, TimeUtils.currentTimeMillis()));
            }
        } catch (IOException e) {
            logger.info("The input of the link ended", e);
            input.onError(e);
        }
    }

    @Override
    public Observable<BleInputMessage> getInput() {
        return input;
    }

    @Override
    public InputStream getInputStream() {
        return transport.getInputStream();
    }

    @Override
    public OutputStream getOutputStream() {
        return transport.getOutputStream();
    }

    @Override
    public Single<Integer> getRssi() {
        return transport.getRssi();
    }

    @Override
    public synchronized void dispose() {
        if (reader != null) {
            reader.interrupt();
        }
        transport.dispose();
    }
}
