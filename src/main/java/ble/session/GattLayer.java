/*
 * Implements the link layer over GATT: incoming data arrives as notifications and is passed to the
 * one registered ByteCallback, while outgoing data is sent as a single characteristic write.
 * connect builds the layer, enables notifications and only then emits it; disposing that
 * observable disposes the layer. Writes are serialized by an atomic flag so that at most one is in
 * flight, and each result reaches the caller through a BooleanCallback.
 */
package ble.session;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.polidea.rxandroidble2.NotificationSetupMode;
import com.polidea.rxandroidble2.RxBleConnection;

import de.sysalio.odm.techonlysdk.blesdk.internal.discovery.GattUuids;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import util.BytesFormatter;

/**
 * GATT layer implementation.
 */
public class GattLayer implements LinkLayer
{

    private static final VelbeTiaLogger LOGGER = LoggerFactory.getLogger( GattLayer.class );

    private final RxBleConnection connection;
    private final int mtu;

    /**
     * Set by sendData with compareAndSet and cleared by both write handlers before they call back,
     * so a second sendData while a write runs returns false.
     */
    private final AtomicBoolean writeInProgress = new AtomicBoolean( false );
    /**
     * The internal subscription to notification data, set once setup succeeds and disposed by
     * dispose.
     */
    private Disposable notificationSubscription;
    private Disposable writeSubscription;
    /**
     * Written by subscribe and dispose, read by the notification handler; null means incoming data
     * is dropped.
     */
    private ByteCallback dataListener = null;

    public GattLayer( final RxBleConnection connection, final int mtu )
    {
        this.connection = connection;
        this.mtu = mtu;
    } // end constructor

    /**
     * Called once notifications are enabled: subscribes this layer to the notification stream and
     * returns that stream unchanged. Errors on the stream are only logged.
     */
    private Observable< byte[] > setupNotifications( final Observable< byte[] > notificationSetup )
    {
        LOGGER.debug( "Notification characteristic set." );
        notificationSubscription = notificationSetup
                .subscribe( this::onNotificationData, GattLayer::logReadError );

        return notificationSetup;
    } // end method

    private static void logNotificationError( final Throwable e )
    {
        LOGGER.error( "Error while setup notification characteristic", e );
    } // end method

    // region debugging
    // ===============

    private static Object describeReceivedBytes
    (
        // captures
        final byte[] data
    )
    {
        return BytesFormatter.format( data );
    } // end method

    // endregion debugging

    private void onNotificationData( final byte[] data )
    {
        LOGGER.info( "onData: real payload received {} bytes", data.length );
        LOGGER.trace( "onData: payload is {}", () -> describeReceivedBytes( data ) );

        // Read once into a local so that a dispose clearing the field between the check and the
        // call cannot lead to a call on null.
        final ByteCallback listener = dataListener;
        // Data that arrives before subscribe or after dispose is logged and dropped.
        if( null == listener )
        {
            LOGGER.error( "Missed data read by GATT characteristic." );
            return;
        } // end if

        listener.onBytes( data );
    } // end method

    /**
     * Enables notifications on the characteristic with writeCharacteristicUuid; setup errors are
     * logged and then passed on to the subscriber of connect.
     */
    private Observable< Observable< byte[] > > subscribeNotifications()
    {
        return connection
                .setupNotification( GattUuids.writeCharacteristicUuid.getUuid(), NotificationSetupMode.DEFAULT )
                .map( this::setupNotifications )
                .doOnError( GattLayer::logNotificationError );
    } // end method

    /**
     * Emits the new layer only after notification setup emits, so a subscriber never sees a layer
     * without notifications. Disposing the subscription runs dispose on the layer; a setup error
     * ends the observable with that error.
     */
    public static Observable< GattLayer > connect
    (
        final RxBleConnection connection,
        final int mtu
    )
    {
        final GattLayer gattLayer = new GattLayer( connection, mtu );

        return Observable.just( gattLayer )
                .doOnDispose( () -> dispose( gattLayer ) )
                .flatMap( GattLayer::subscribeNotifications )
                // replace output with gattLayer
                .map( subscription -> gattLayer );
    } // end method

    private static void dispose( final GattLayer self )
    {
        self.dispose();
    } // end method

    // region debugging
    // ===============

    private static Object describeOutgoingBytes
    (
        // captures
        final byte[] bytes
    )
    {
        return BytesFormatter.format( bytes );
    } // end method

    // endregion debugging

    /**
     * Writes the payload to the characteristic, timing out after 60 seconds.
     *
     * @param payload bytes to write
     * @param connection connection
     * @return the write operation, emitting the written bytes
     */
    private static SingleSource<byte[]> writeCharacteristic
    (
        final byte[] payload,
        final RxBleConnection connection
    ) 
    {
        return connection
                .writeCharacteristic( GattUuids.notifyCharacteristicUuid.getUuid(), payload )
                .timeout( 60L, TimeUnit.SECONDS );
    } // end method

    // region debugging
    // ===============

    private static Object describeSentBytes
    (
        // captures
        final byte[] response
    )
    {
        return BytesFormatter.format( response );
    } // end method

    // endregion debugging

    private void onWriteComplete
    (
        final byte[] bytes,
        final BooleanCallback resultCallback,
        final byte[] response
    )
    {
        // RxAndroidBle emits the bytes that were written, so a match means the payload went out as
        // given; a mismatch reports false.
        final boolean match = Arrays.equals( response, bytes );
        if( match )
        {
            LOGGER.info( "Sending data completed successfully" );
        }
        else
        {
            LOGGER.info( "Sending data failed." );
            LOGGER.debug( "Sending data failed. Data sent does not match expectation. Sent: {}", 
                    () -> describeSentBytes( response )
            );
        } // end if

        // Frees the finished write subscription.
        if( null != writeSubscription )
        {
            writeSubscription.dispose();
        }
        // Cleared before the callback so that the callback may start the next write at once.
        writeInProgress.set( false );
        resultCallback.onResult( match );
    } // end event handler

    /**
     * A timeout after 60 s or a BLE error ends up here and reports false.
     */
    private void onWriteError
    (
        final BooleanCallback resultCallback,
        final Throwable e
    )
    {
        LOGGER.error( "Writing observable completed with error.", e );
        writeInProgress.set( false );

        if( null != writeSubscription )
        {
            writeSubscription.dispose();
        }
        resultCallback.onResult( false );
    } // end event handler

    private static void logReadError( final Throwable e )
    {
        LOGGER.error( "Error while reading from characteristic", e );
    } // end method

    // region simple attributes
    // ================================================================================================================

    @Override
    public void setStatusListener( final LinkStatusListener listener )
    {
        // not used by the GATT layer
    } // end method
    // endregion simple attributes

    @Override
    public boolean sendData
    (
        final byte[] data,
        final BooleanCallback callback
    )
    {
        // One write at a time: for example, a second call while the first write is still pending
        // finds the flag true and returns false without calling its callback.
        if( !writeInProgress.compareAndSet( false, true ) )
        {
            return false;
        } // end if

        LOGGER.info( "Sending {} bytes", data.length );

        LOGGER.trace( "Sending data: {}", () -> describeOutgoingBytes( data ) );

        // The callback fires later with the write's result; true returned here only means the
        // write was started.
        writeSubscription = Single.just( connection )
                .flatMap( connection -> writeCharacteristic( data, connection ) )
                .subscribe
                (
                        response -> onWriteComplete( data, callback, response ),
                        error -> onWriteError( callback, error )
                );

        return true;
    } // end method

    @Override
    public void subscribe( final ByteCallback callback )
    {
        LOGGER.debug( "Subscribing data listener" );
        // Replaces any earlier listener; only the latest one gets data.
        dataListener = callback;
    } // end method

    @Override
    public void dispose()
    {
        // Stops notifications and any pending write and drops the listener.
        LOGGER.trace( "Disposing GATT layer" );

        if( null != notificationSubscription )
        {
            notificationSubscription.dispose();
        } // end if

        if( null != writeSubscription )
        {
            writeSubscription.dispose();
        } // end if

        dataListener = null;
    } // end method

    @Override
    public Single< Integer > getRssi()
    {
        // Reads RSSI over the same connection that carries the data.
        return connection.readRssi();
    } // end method

} // end class
