/*
 * Builds one vehicle session by wiring together the permission manager, security manager,
 * lifecycle managers, batch event receiver, signal monitor and vehicle, and registers the VIN and
 * signal monitor in the shared BLE manager. Everything is then bundled into VelbeTiaServices.
 * Order in open() follows the constructor dependencies: the permission manager comes before
 * everything that takes it, the receiver before the signal monitor, and the signal monitor before
 * the dispatcher inside the vehicle. The returned session keeps only the services and the metrics
 * recorder.
 */
package app.ble;

import quamevia.QuameviaApi;

import norroria.NorroRiaSink;

import vehicle.action.tracking.VehicleActionTracker;

import velbetia.instance.VelbeTiaServices;

import permission.PermissionManager;

import velbetia.keystore.AesKeyGenerator;
import velbetia.keystore.CipherWrapper;
import velbetia.keystore.KeyStoreProvider;
import velbetia.keystore.PermissionCipher;

import app.permission.DefaultPermissionStorage;

import common.VehicleProvider2;

import metrics.MetricsRecorder;
import metrics.upload.MetricsUploaderFactory;

import app.peldevo.CommunicationDispatcher;

public class VehicleSession {

    private final VelbeTiaServices session;
    private final MetricsRecorder manager;

    VehicleSession(VelbeTiaServices session, MetricsRecorder manager) {
        this.session = session;
        this.manager = manager;
    }

    public static VehicleSession open(QuameviaApi quamevia,
                                      NorroRiaSink store,
                                      MetricsRecorder recorder,
                                      ConnectionContext connectionContext) {

        // The shared manager gets the VIN here but its client only further down; between the two,
        // its queries still answer null.
        final BleManager bleManager = BleManager.getInstance(connectionContext.getContext());
        bleManager.setVin(connectionContext.getVelbeTiaContext().getVin());

        // Builds the keystore-backed cipher, the encrypted storage using it and the permission
        // manager, which is shared by the security manager, signal monitor and action dispatcher.
        PermissionManager permissionManager = createEventPipeline(connectionContext, recorder, quamevia);

        // The uploader factory must be set on the recorder before uploadMetrics is called below.
        recorder.setClientFactory(new MetricsUploaderFactory(
                quamevia,
                connectionContext.getVelbeTiaContext().getStaticConfig().getApiUrl(),
                connectionContext.getDeviceId(),
                connectionContext.getContext()));

        final SecurityManagerImpl securityManager = new SecurityManagerImpl(connectionContext, permissionManager);

        // One lifecycle manager is shared by the signal monitor, the BLE lifecycle manager and the
        // action dispatcher.
        final LifecycleManager2 lifecycleManager = new LifecycleManager2(recorder);

        final BatchEventReceiver receiver = new BatchEventReceiver(
                connectionContext.getVelbeTiaContext().getVin(),
                store);

        final SignalMonitor signalMonitor = new SignalMonitor(permissionManager,
                lifecycleManager,
                connectionContext,
                receiver);

        final BleLifecycleManager ble = new BleLifecycleManager(lifecycleManager, signalMonitor);

        VehicleImpl vehicle = createVehicle(recorder,
                connectionContext,
                permissionManager,
                signalMonitor,
                lifecycleManager,
                receiver);
        receiver.setListener(vehicle);

        // Returns the same instance as bleManager above, because the first getInstance call
        // already created it.
        final BleManager bleClient = BleManager.getInstance(connectionContext.getContext());
        bleClient.setClient(signalMonitor);

        // Runs after the uploader factory is set and the components are wired.
        recorder.uploadMetrics();

        final VelbeTiaServices services = VelbeTiaServices.create(securityManager, vehicle, ble, store, quamevia, recorder);

        return new VehicleSession(services, recorder);
    }

    private static PermissionManager createEventPipeline(ConnectionContext connectionContext,
                                                         MetricsRecorder recorder,
                                                         QuameviaApi quamevia) {

        KeyStoreProvider encrypter = new KeyStoreProvider();
        CipherWrapper wrapper = new CipherWrapper();
        AesKeyGenerator keyGen = new AesKeyGenerator();
        PermissionCipher cipher = new PermissionCipher(encrypter, wrapper, keyGen, recorder);

        DefaultPermissionStorage storage = new DefaultPermissionStorage(cipher);

        PermissionManager permissionManager = new PermissionManager(connectionContext,
                storage,
                quamevia,
                recorder);
        // The permission manager is initialized before it is returned to any other component.
        permissionManager.initialize();

        return permissionManager;
    }

    private static VehicleImpl createVehicle(MetricsRecorder recorder,
                                             ConnectionContext connectionContext,
                                             PermissionManager permissionManager,
                                             SignalMonitor signalMonitor,
                                             LifecycleManager2 lifecycleManager,
                                             BatchEventReceiver receiver) {

        // The dispatcher talks to the vehicle through the signal monitor's connection manager.
        final CommunicationDispatcher communicationDispatcher = new CommunicationDispatcher(signalMonitor.getConnectionManager(),
                permissionManager,
                connectionContext);
        // Each session gets its own action tracker and vehicle provider.
        final VehicleActionTracker vehicleActionTracker = new VehicleActionTracker();
        final VehicleProvider2 vehicleProvider = new VehicleProvider2();
        final ActionDispatcher connection = new ActionDispatcher(permissionManager,
                communicationDispatcher,
                vehicleActionTracker,
                vehicleProvider,
                lifecycleManager,
                connectionContext,
                recorder);


        final VehicleImpl vehicle = new VehicleImpl(connection);
        // From here on, batches parsed by the receiver reach this vehicle and through it the
        // action dispatcher.
        receiver.setListener(vehicle);

        return vehicle;
    }

    public VelbeTiaServices getSession() {
        return session;
    }

    public MetricsRecorder getManager() {
        return manager;
    }

}
