/*
 * Connects to a BLE vehicle and turns the connection into a transport-ready session through one
 * RxJava chain in connect. Each emitted RxBleConnection is wrapped in a VehicleSession that
 * travels down the chain and collects state: the negotiated MTU as batch size, the simulator flag
 * on the vehicle, the GattLayer with notifications on, and the play protection session.
 * LinkFactory then builds the link and transport layers from that state. A ConnectionManager
 * instance only holds the isEstablished flag, which markConnected and the retry predicate share
 * for one connect call.
 */
package ble.session;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import androidx.annotation.NonNull;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;

import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.PlayProtectionWorkerImpl;
import de.sysalio.odm.techonlysdk.blesdk.internal.discovery.BleServiceUuids;
import de.sysalio.odm.techonlysdk.blesdk.internal.discovery.BleVehicle;
import de.sysalio.odm.techonlysdk.blesdk.internal.discovery.GattUuids;
import de.sysalio.odm.techonlysdk.blesdk.internal.discovery.ScanFilters;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.config2.ProtocolWorker;

import com.polidea.rxandroidble2.RxBleDeviceServices;
import com.polidea.rxandroidble2.Timeout;

public class ConnectionManager
{

    private static final VelbeTiaLogger LOGGER = LoggerFactory.getLogger( ConnectionManager.class );
    /**
     * Passed to establishConnection; a connection not set up within 15 seconds fails the chain,
     * which then goes through the retry predicate.
     */
    private static final Timeout CONNECTION_TIMEOUT = new Timeout( 15L, TimeUnit.SECONDS );

    /**
     * Set once the chain reaches markConnected; from then on shouldRetry refuses every retry, so
     * any error after that point ends the observable.
     */
    private boolean isEstablished = false;

    private ConnectionManager()
    {
    } // end constructor

    /**
     * Retry predicate for connect: logs the error and returns the result of shouldRetry, so true
     * resubscribes the whole chain from establishConnection.
     */
    private static boolean onConnectionError( final ConnectionManager self, final Throwable t )
    {
        LOGGER.info( "Data link broken", t );
        if( self.shouldRetry( t ) )
        {
            LOGGER.warn( "Connection establishment failed. Going to try again" );
            return true;
        }
        else
        {
            LOGGER.warn( "Connection establishment failed. No retry.", t );
            return false;
        } // end if
    } // end method

    private static void onDisposed()
    {
        LOGGER.info( "Connection observable onDispose" );
    } // end method

    private static VehicleSession createContext
    (
        final BleVehicle bleVehicle,
        final Packet scanResult,
        final RxBleConnection conn
    )
    {
        return new VehicleSession( conn, bleVehicle, scanResult );
    } // end factory method

    /**
     * Supplies the MTU to the trace log through the lambda in applyMtu.
     */
    private static Object describeMtu
    (
            // captures
            final Integer mtu
    )
    {
        return mtu;
    } // end method

    /**
     * Stores the negotiated MTU as the session's batch size, which GattLayer.connect,
     * L2capLayer.open and the CSM4 fragment size read later.
     */
    private static VehicleSession applyMtu( final VehicleSession context, final Integer mtu )
    {
        LOGGER.trace( "MTU was set to {}", () -> describeMtu( mtu ) );
        context.setBatchSize( mtu );
        return context;
    } // end event handler

    /**
     * Requests the MTU given by the session's getType value; if that request fails or does not
     * finish within 3000 ms, the chain resumes with a request for 23, the default ATT MTU. Either
     * result is written into the session.
     */
    private static ObservableSource<VehicleSession> requestMtu( final VehicleSession context )
    {
        final RxBleConnection connection = context.getConnection();
        return connection.requestMtu( context.getSession().getType() )
                .timeout( 3000, TimeUnit.MILLISECONDS )
                .onErrorResumeNext( connection.requestMtu( 23 ) )
                .toObservable()
                .map( mtu -> applyMtu( context, mtu ) );
    } // end method

    private static void onMtuSet( final VehicleSession conn )
    {
        LOGGER.info( "MTU set. Discovering services and Characteristics" );
    } // end event handler

    /**
     * Picks the first service that ScanFilters.matchesKnownUuid accepts; when there is none,
     * findSuitableService throws and flatMap turns that into an error of the chain.
     */
    private static SingleSource<BluetoothGattService> selectService( final RxBleDeviceServices services ) throws IllegalAccessException
    {
        return findSuitableService( services.getBluetoothGattServices() );
    } // end selector

    /**
     * Configures the chosen service and records on the vehicle whether it is a simulator; the
     * session itself passes through unchanged.
     */
    private static VehicleSession configureCharacteristics
    (
        final BleVehicle bleVehicle, 
        final VehicleSession discovered, 
        final BluetoothGattService services
    ) 
    {
        // setup properties
        final BluetoothGattCharacteristic writeCharacteristicUuid = services.getCharacteristic
        (
            GattUuids.notifyCharacteristicUuid.getUuid()
        );
        // The service must hold the characteristic with notifyCharacteristicUuid, since
        // getCharacteristic returns null otherwise; writes to it are switched to no-response.
        writeCharacteristicUuid.setWriteType( BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE );

        final BluetoothGattCharacteristic simulator = services
                .getCharacteristic( BleServiceUuids.serviceUuid.getUuid() );

        // True only when the service also carries a characteristic with serviceUuid; LinkFactory
        // later passes the negation of this flag to createSimpleTransport.
        bleVehicle.setSimulator( simulator != null );
        return discovered;
    } // end selector


    /**
     * Runs service discovery on the session's connection and maps the chosen service through
     * configureCharacteristics.
     */
    private static ObservableSource<VehicleSession> discoverServices( final BleVehicle bleVehicle, final VehicleSession raw )
    {
        return raw.getConnection().discoverServices()
                .flatMap( ConnectionManager::selectService )
                .toObservable()
                .map( services -> configureCharacteristics( bleVehicle, raw, services ) );
    } // end method

    /**
     * Retries only before the session is established, and never for a BleDisconnectedException
     * whose state is STATE_DISCONNECTED. For example, a disconnect reported with
     * STATE_DISCONNECTED gives false, while any other exception type, such as the
     * IllegalAccessException from findSuitableService, gives true as long as isEstablished is
     * false.
     */
    private boolean shouldRetry( final Throwable t )
    {
        return !isEstablished &&
                (
                        !( t instanceof BleDisconnectedException ) ||
                        ( (BleDisconnectedException) t ).state != BluetoothGatt.STATE_DISCONNECTED
                );
    } // end method

    /**
     * Returns a cold observable; nothing happens until subscription. The steps must stay in this
     * order: the MTU sets the batch size used by startLinkLayer, the GattLayer must be on the
     * session before play protection reads getEvent, and play protection must set the state that
     * createTransportLayer reads.
     */
    public static Observable<SessionContext> connect
    (
        @NonNull final RxBleClient rxBleClient,
        @NonNull final BleVehicle bleVehicle,
        @NonNull final Packet scanResult
    )
    {
        // One instance per call, so isEstablished is shared by all retries of this chain but not
        // with other connections. retry resubscribes the whole chain at most three times, each
        // time only if onConnectionError returns true; because markConnected runs before
        // createTransportLayer, a failure inside LinkFactory is not retried.
        final ConnectionManager self = new ConnectionManager();

        // establish connection and discover services
        return rxBleClient
                .getBleDevice( bleVehicle.getDevice().getBluetoothDevice().getAddress() )
                .establishConnection( false, CONNECTION_TIMEOUT )
                .doOnNext( conn -> logConnectionEstablished( scanResult, conn ) )
                .map( conn -> createContext( bleVehicle, scanResult, conn ) )
                .flatMap( ConnectionManager::requestMtu )
                .doOnNext( ConnectionManager::onMtuSet )
                .flatMap( conn -> discoverServices( bleVehicle, conn ) )
                .flatMap( ConnectionManager::startLinkLayer )
                .delay( 50L, TimeUnit.MILLISECONDS )
                .doOnNext( ConnectionManager::onServicesDiscovered )
                .map( ConnectionManager::runPlayProtection )
                .doOnNext( context -> markConnected( self, context ) )
                .map( ConnectionManager::createTransportLayer )
                .retry( 3L, t -> onConnectionError( self, t ) )
                .doOnDispose( ConnectionManager::onDisposed );
    } // end entry point

    /**
     * Runs after play protection and before the transport is built; any error after this point is
     * passed on without retry.
     */
    private static void markConnected( final ConnectionManager self, final VehicleSession context )
    {
        self.isEstablished = true;
    } // end event handler

    /**
     * Checks the services in list order and returns the first known match; an empty list or no
     * match throws IllegalAccessException.
     */
    private static Single<BluetoothGattService> findSuitableService
    (
        final List<BluetoothGattService> availableServices
    ) throws IllegalAccessException 
    {
        BluetoothGattService bluetoothGattService = null;
        for( final BluetoothGattService supportedService : availableServices )
        {
            if( ScanFilters.matchesKnownUuid( supportedService.getUuid() ) )
            {
                bluetoothGattService = supportedService;
                break;
            } // end if
        } // end loop

        if( null == bluetoothGattService )
        {
            throw new IllegalAccessException( "No suitable service discovered on connected device" );
        } // end if

        return Single.just( bluetoothGattService );
    } // end method

    /**
     * Opens a GattLayer with the session's connection and batch size and stores it in the session
     * once its notifications are set up.
     */
    private static ObservableSource<VehicleSession> startLinkLayer( final VehicleSession context )
    {
        return GattLayer.connect
        (
                context.getConnection(),
                context.getBatchSize()
        )
        .map
        (
            gattLayer -> setLinkLayer( context, gattLayer )
        );
    } // end method

    private static SessionContext createTransportLayer( final VehicleSession context )
    {
        return LinkFactory.createTransport( context );
    } // end method

    private static void onServicesDiscovered( final VehicleSession conn )
    {
        LOGGER.info( "Services discovered. Perform Play Protection" );
    } // end event handler

    /**
     * Runs the play protection worker over the GattLayer stored as the session's event and the
     * vehicle, then stores the worker's session as the session state, which LinkFactory reads for
     * link and transport capabilities. The session is read as soon as start returns.
     */
    private static VehicleSession runPlayProtection( final VehicleSession context )
    {
        final ProtocolWorker worker = new PlayProtectionWorkerImpl
        (
            context.getEvent(),
            context.getVehicle()
        );
        worker.start();
        context.setState( worker.getSession() );

        return context;
    } // end event handler

    private static VehicleSession setLinkLayer
    (
        final VehicleSession context,
        final GattLayer gattLayer
    )
    {
        // getEvent later returns this layer, both for play protection and as the GATT link layer
        // in LinkFactory.
        context.setEvent( gattLayer );
        return context;
    } // end method

    private static void logConnectionEstablished( final Packet scanResult, final RxBleConnection conn )
    {
        LOGGER.info( "Connection established. Setting MTU" );
        LOGGER.trace
        (
            "Requesting MTU to be set to {}",
            scanResult::getType
        );
    } // end method

} // end class
