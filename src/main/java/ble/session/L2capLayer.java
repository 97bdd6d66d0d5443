package ble.session;

import android.bluetooth.BluetoothSocket;
import android.os.Build;

import com.polidea.rxandroidble2.RxBleConnection;

import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.LinkLayerStatus;
import de.sysalio.odm.techonlysdk.blesdk.internal.discovery.BleVehicle;
import de.sysalio.odm.techonlysdk.blesdk.internal.exception.L2CapConnectionException;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.io.IOException;
import java.io.OutputStream;

import util.BytesFormatter;
import io.reactivex.Single;

/**
 * {@link LinkLayer} implementation over an L2CAP channel.
 * <p>
 * Reading runs on its own thread from the socket's input stream.
 */
public class L2capLayer implements LinkLayer
{
    private static final VelbeTiaLogger LOGGER = LoggerFactory.getLogger( L2capLayer.class );

    private final BluetoothSocket socket;
    private final RxBleConnection connection;
    private final int mtu;
    private final int psm;

    /**
     * Volatile, because the reader thread polls it while dispose() and subscribe() clear it from
     * other threads.
     */
    private volatile boolean reading = false;
    private volatile Thread readerThread;

    private LinkStatusListener statusListener;

    public L2capLayer
    (
            final RxBleConnection connection,
            final BluetoothSocket socket,
            final int psm,
            final int mtu
    )
    {
        this.connection = connection;
        this.socket = socket;
        this.mtu = mtu;
        this.psm = psm;
    } // end constructor

    public static L2capLayer open
    (
            final RxBleConnection connection,
            final BleVehicle vehicle,
            final int psm,
            final int mtu
    )
    {
        LOGGER.info( "Trying to establish L2CAP channel." );

        try
        {
            // Uses an insecure L2CAP channel on the given PSM. Any failure is wrapped in
            // L2CapConnectionException.
            final BluetoothSocket socket = vehicle.getDevice().getBluetoothDevice().createInsecureL2capChannel( psm );
            
            // connect to socket
            if( !socket.isConnected() )
            {
                socket.connect();
            } // end if
            
            return new L2capLayer( connection, socket, psm, mtu );
        } catch( final Exception e )
        {
            LOGGER.warn( "L2CAP channel could not be established.", e );
            throw new L2CapConnectionException( "L2CAP channel could not be established", e );
        } // end catch
    } // end method

    /**
     * L2CAP is only available on Android >= Q.
     */
    public static boolean isSupported()
    {
        // Checks the SDK version against Q, the level at which createInsecureL2capChannel exists.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    } // end method

    // region debugging
    // ===============

    private static Object describeBytesForDebug
    (
        //captures
        final byte[] bytes
    )
    {
        return BytesFormatter.format( bytes );
    } // end method

    // endregion debugging

    private void readLoop( final ByteCallback callback )
    {
        reading = true;
        while( reading && Thread.currentThread() == readerThread )
        {
            // buffer for a single read from the L2CAP stream
            final byte[] buffer = new byte[4095];
            try
            {
                // After a disconnect this path sets reading to false, but the read below still
                // runs in this same pass.
                if( !socket.isConnected() )
                {
                    LOGGER.trace( "Not connected anymore while reading. Disposing layer." );
                    dispose();
                    statusListener.onStatusChanged( LinkLayerStatus.SOCKET_CLOSED );
                } // end if

                // Blocks until data arrives. Closing the socket in dispose() is what unblocks it.
                final int size = socket.getInputStream().read( buffer );

                // -1 signals the end of the stream
                if( -1 == size )
                {
                    LOGGER.info( "Detected end of stream. Closing L2CAP channel." );
                    dispose();
                    if( null != statusListener )
                    {
                        statusListener.onStatusChanged( LinkLayerStatus.STREAM_CLOSED );
                    } // end if
                    break;
                } // end if

                // Formats the whole buffer, not only the first size bytes.
                LOGGER.info( "Read {} bytes from L2CAP: {}", size, BytesFormatter.format( buffer ) );
                // Copies only the bytes actually read. For example, a read of 20 bytes gives a
                // 20-byte array.
                final byte[] resized = new byte[size];
                System.arraycopy( buffer, 0, resized, 0, size );
                callback.onBytes( resized );
            } 
            catch( final IOException e )
            {
                LOGGER.warn( "Could not read from L2CAP stream", e );
                // dispose() clears reading, so the loop exits after an I/O error.
                dispose();
                if( null != statusListener )
                {
                    statusListener.onStatusChanged( LinkLayerStatus.STREAM_CLOSED );
                } // end if
            } // end catch
        } // end while
    } // end method

    // region simple attributes
    // ===============

    @Override
    public void setStatusListener( final LinkStatusListener listener )
    {
        this.statusListener = listener;
    } // end method

    // endregion simple attributes

    @Override
    public boolean sendData
    (
            final byte[] data,
            final BooleanCallback callback
    )
    {
        // Writes synchronously on the caller's thread. The callback runs before the method
        // returns, and there is no in-progress check as in GattLayer.
        try
        {
            final OutputStream stream = socket.getOutputStream();
            stream.write( data );

            LOGGER.debug( "Written data. Perform flush: {}", () -> describeBytesForDebug( data ) );

            stream.flush();
            callback.onResult(true);
            return true;
        } 
        catch( final IOException e )
        {
            LOGGER.warn( "Could not write data using L2CAP channel", e );
            callback.onResult( false );
            return false;
        } // end catch
    } // end method

    @Override
    public void subscribe( final ByteCallback dataCallback )
    {
        if( null == dataCallback )
        {
            LOGGER.debug( "Provided listener is null. Doing nothing" );
            return;
        } // end if

        // Clearing the flag is meant to stop an earlier loop. readLoop sets it back to true right
        // away, so each loop also stops once it is no longer the current reader thread.
        if( reading )
        {
            reading = false;
        }

        readerThread = new Thread( () -> readLoop( dataCallback ) );

        readerThread.start();
    } // end method

    @Override
    public void dispose()
    {
        LOGGER.info( "Disposing L2CAP layer" );

        // Cleared before the socket is closed, so the blocked read fails and the loop sees it
        // should stop.
        reading = false;

        try
        {
            socket.close();
        } 
        catch( final IOException e )
        {
            LOGGER.warn( "L2CAP socket could not be closed.", e );
        } // end catch
    } // end method

    @Override
    public Single< Integer > getRssi()
    {
        return connection.readRssi();
    } // end method

} // end class
