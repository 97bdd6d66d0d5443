/*
 * Assembles the Bluetooth connection object graph in two levels with Dagger's provider classes.
 * The app-level graph holds the shared context, clock, schedulers, RxBleClient, authorization
 * store and the SdkRegistry returned by getClient. Each device-level graph is built through
 * ConnectionSubcomponentBuilder with its own DeviceModule. It wires fourteen action creators into
 * a ConnectionEpic, then a store, a state machine, a command executor and finally a
 * DeviceSdk.Factory. Objects wrapped in DoubleCheck are created on their first get() and reused
 * after that, so the app-level ones are shared by every device graph built from the same parent.
 */
package app.connection.di;

import android.content.Context;

import app.challenge.CommandExecutor;
import app.challenge.CommandExecutorFactory;
import app.challenge.InversChallengeResponder;
import app.challenge.InversChallengeResponderFactory;
import app.permission.settings.PermissionSettings;
import app.permission.settings.PermissionSettingsFactory;
import app.retry2.Base64Decoder;
import app.token.TokenChunker;
import app.token.TokenChunkerFactory;
import com.polidea.rxandroidble3.RxBleClient;
import com.melbebex.invers.bluetooth.connection.internal.ConnectionStateMachine;
import com.melbebex.invers.bluetooth.connection.internal.ConnectionStateMachineFactory;
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionEpic;
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionStateMachineStore;
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionStateMachineStoreFactory;
import com.melbebex.invers.bluetooth.connection.internal.redux.ReduxActionCreatorsFactory;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.AuthDataChangeCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.AuthDataChangeCreatorFactory;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.AuthDataExpirationCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.AuthDataExpirationCreatorFactory;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.AuthorizationCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.AuthorizationCreatorFactory;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.BluetoothStateCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.BluetoothStateCreatorFactory;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.CommandChallengeValueReadActionCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.CommandChallengeValueReadActionCreatorFactory;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.DebugValueReadActionCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.DebugValueReadActionCreatorFactory;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.DeviceConnectionCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.DeviceConnectionCreatorFactory;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.DeviceScanCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.DeviceScanCreatorFactory;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.DrivingInformationActionCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.DrivingInformationActionCreatorFactory;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.GpsPositionActionCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.GpsPositionActionCreatorFactory;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.RestartOnAuthTimeoutCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.RestartOnAuthTimeoutCreatorFactory;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.TagsMonitoringActionCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.TagsMonitoringActionCreatorFactory;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.VehicleStatusActionCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.VehicleStatusActionCreatorFactory;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.VehicleStatusResetCreator;
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.VehicleStatusResetCreatorFactory;
import com.melbebex.invers.bluetooth.internal.clock.Clock;
import com.melbebex.invers.bluetooth.internal.clock.ClockFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import device.DeviceSdk;
import device.DeviceSdkCreator;
import device.DeviceSdkFactoryProvider;
import device.ProviderWrapper;
import device.SdkRegistry;

import io.reactivex.rxjava3.core.Scheduler;

import modules.ApplicationModule;
import modules.BondingProvider;
import modules.ContextProvider;
import modules.DataModule;
import modules.DeviceAddressProvider;
import modules.DeviceModule;
import modules.IoSchedulerProvider;
import modules.RxBleClientProvider;
import modules.RxBleModule;
import modules.SchedulerProvider;
import modules.SchedulersModule;

import security.storage2.DeviceAuthorizationStore;

public final class DaggerConnectionComponent {
  /**
   * Each call returns a new, empty builder, and each build() on it creates a separate app graph
   * with its own singletons.
   */
  public static AppComponent.Builder builder() {
    return new ConnectionComponentBuilder();
  }

  private static final class ConnectionComponentImpl implements AppComponent {
    /**
     * Holds the same instance that InstanceFactory wraps in dataModuleProvider, so
     * getDeviceAuthorizationDataStorage and injected consumers see one store object.
     */
    private final DeviceAuthorizationStore dataModule;

    /**
     * Kept because inside the anonymous Provider below, this refers to that Provider and not to
     * the component; the device builder needs the enclosing component.
     */
    private final ConnectionComponentImpl component = this;

    private Provider<Context> contextProvider;

    private Provider<Clock> clockProvider;

    private Provider<DeviceAuthorizationStore> dataModuleProvider;

    private Provider<DeviceComponent.Builder> subcomponentBuilderProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<Scheduler> ioSchedulerProvider;

    private Provider<RxBleClient> rxBleClientProvider;

    /**
     * The single Base64Decoder built from DataModule; gattProvider and commandProvider both take
     * it, so the TokenChunker and the InversChallengeResponder share one decoder instance.
     */
    private Provider<Base64Decoder> bondingProvider;

    private Provider<TokenChunker> gattProvider;

    private Provider<InversChallengeResponder> commandProvider;

    private Provider<SdkRegistry> configProvider;

    /**
     * Order matters: each factory receives the current value of the provider fields passed to it,
     * so a provider must be assigned before any line that uses it. For example, bondingProvider
     * has to be set before gattProvider and commandProvider, and contextProvider before
     * rxBleClientProvider, or those factories would hold null.
     */
    private void initialize(final ApplicationModule applicationModuleParam,
        final RxBleModule rxBleModuleParam, final SchedulersModule schedulersModuleParam,
        final DataModule dataModuleParam, final DeviceAuthorizationStore dataModuleParam2) {
      // DoubleCheck.provider memoizes: the first get() runs the module method and every later
      // get() on this component returns that same Context.
      this.contextProvider = DoubleCheck.provider(ContextProvider.create(applicationModuleParam));
      this.clockProvider = DoubleCheck.provider(ClockFactory.create());
      // The store was supplied to the builder, so it is wrapped as a fixed instance and is not
      // created by any factory.
      this.dataModuleProvider = InstanceFactory.create(dataModuleParam2);
      // Not memoized on purpose: every get() yields a new device builder tied to this component,
      // so each device graph can be built with a different DeviceModule.
      this.subcomponentBuilderProvider = new Provider<DeviceComponent.Builder>() {
        @Override
        public DeviceComponent.Builder get() {
          return new ConnectionSubcomponentBuilder(component);
        }
      };
      this.schedulerProvider = DoubleCheck.provider(SchedulerProvider.create(schedulersModuleParam));
      this.ioSchedulerProvider = DoubleCheck.provider(IoSchedulerProvider.create(schedulersModuleParam));
      this.rxBleClientProvider = DoubleCheck.provider(RxBleClientProvider.create(rxBleModuleParam, contextProvider));
      this.bondingProvider = DoubleCheck.provider(BondingProvider.create(dataModuleParam));
      this.gattProvider = DoubleCheck.provider(TokenChunkerFactory.create(bondingProvider));
      this.commandProvider = DoubleCheck.provider(InversChallengeResponderFactory.create(bondingProvider));
      // Wrapping in DoubleCheck makes the SdkRegistry a single instance per app component, even
      // though the builder provider it receives creates a new builder on each get().
      this.configProvider = DoubleCheck.provider(ProviderWrapper.create(subcomponentBuilderProvider));
    }

    @Override
    public DeviceAuthorizationStore getDeviceAuthorizationDataStorage() {
      return dataModule;
    }

    @Override
    public SdkRegistry getClient() {
      // Repeated calls return the same memoized SdkRegistry.
      return configProvider.get();
    }

    private ConnectionComponentImpl(ApplicationModule applicationModuleParam,
        RxBleModule rxBleModuleParam, SchedulersModule schedulersModuleParam,
        DataModule dataModuleParam, DeviceAuthorizationStore dataModuleParam2) {
      // Set before initialize so the direct accessor and the InstanceFactory in initialize refer
      // to the same object.
      this.dataModule = dataModuleParam2;

      initialize(applicationModuleParam, rxBleModuleParam, schedulersModuleParam, dataModuleParam, dataModuleParam2);
    }

  }

  /**
   * Per-device graph: its DoubleCheck providers are singletons only within one instance, while
   * every parentComponent provider it reads is shared across all device graphs of that parent.
   */
  private static final class ConnectionSubcomponentImpl implements DeviceComponent {
    private final ConnectionSubcomponentImpl subcomponent = this;

    private Provider<CommandChallengeValueReadActionCreator> commandChallengeCreatorProvider;

    private Provider<VehicleStatusActionCreator> vehicleStatusCreatorProvider;

    private Provider<GpsPositionActionCreator> gpsPositionCreatorProvider;

    private Provider<DeviceScanCreator> scanCreatorProvider;

    private Provider<DrivingInformationActionCreator> drivingInformationCreatorProvider;

    private Provider<AuthorizationCreator> connectCreatorProvider;

    private Provider<String> deviceAddressProvider;

    private Provider<TagsMonitoringActionCreator> tagsMonitoringCreatorProvider;

    private Provider<BluetoothStateCreator> stateCreatorProvider;

    private Provider<DebugValueReadActionCreator> debugValueReadCreatorProvider;

    private Provider<DeviceConnectionCreator> pairingCreatorProvider;

    private Provider<AuthDataExpirationCreator> pollingCreatorProvider;

    private Provider<AuthDataChangeCreator> keepAliveCreatorProvider;

    private Provider<VehicleStatusResetCreator> stopCreatorProvider;

    private Provider<ConnectionEpic> combinedReducerProvider;

    private Provider<RestartOnAuthTimeoutCreator> reconnectCreatorProvider;

    private Provider<PermissionSettings> sideEffectProvider;

    private Provider<ConnectionStateMachineStore> stateStoreProvider;

    private Provider<ConnectionStateMachine> stateMachineProvider;

    private Provider<CommandExecutor> commandSenderProvider;

    /**
     * Held as a plain field and not wrapped in DoubleCheck; it is passed straight to
     * DeviceSdkFactoryProvider at the end of initialize.
     */
    private DeviceSdkCreator connectionFactory;

    private Provider<DeviceSdk.Factory> connectionProvider;

    /**
     * This method reads parentComponent's provider fields, so parentComponent must already be
     * assigned, and the parent must have finished its own initialize. As in the parent, each
     * provider is assigned before the factories that take it.
     */
    private void initialize(final DeviceModule deviceModuleParam) {
      this.connectCreatorProvider = DoubleCheck.provider(AuthorizationCreatorFactory.create(parentComponent.gattProvider, parentComponent.schedulerProvider));
      this.stateCreatorProvider = DoubleCheck.provider(BluetoothStateCreatorFactory.create(parentComponent.rxBleClientProvider));
      // The device address comes from the DeviceModule given to this device builder. Both the scan
      // creator and PermissionSettings take this one memoized address.
      this.deviceAddressProvider = DoubleCheck.provider(DeviceAddressProvider.create(deviceModuleParam));
      this.scanCreatorProvider = DoubleCheck.provider(DeviceScanCreatorFactory.create(parentComponent.rxBleClientProvider, parentComponent.clockProvider, parentComponent.ioSchedulerProvider, parentComponent.schedulerProvider, deviceAddressProvider));
      this.pairingCreatorProvider = DoubleCheck.provider(DeviceConnectionCreatorFactory.create(parentComponent.contextProvider, parentComponent.ioSchedulerProvider, parentComponent.schedulerProvider));
      this.debugValueReadCreatorProvider = DoubleCheck.provider(DebugValueReadActionCreatorFactory.create(parentComponent.schedulerProvider));
      this.vehicleStatusCreatorProvider = DoubleCheck.provider(VehicleStatusActionCreatorFactory.create(parentComponent.schedulerProvider));
      this.commandChallengeCreatorProvider = DoubleCheck.provider(CommandChallengeValueReadActionCreatorFactory.create(parentComponent.schedulerProvider));
      // AuthDataChangeCreator, VehicleStatusResetCreator and RestartOnAuthTimeoutCreator take no
      // dependencies; the other creators receive schedulers, the clock, the BLE client, the
      // context or the TokenChunker from the parent.
      this.keepAliveCreatorProvider = DoubleCheck.provider(AuthDataChangeCreatorFactory.create());
      this.pollingCreatorProvider = DoubleCheck.provider(AuthDataExpirationCreatorFactory.create(parentComponent.clockProvider, parentComponent.schedulerProvider));
      this.gpsPositionCreatorProvider = DoubleCheck.provider(GpsPositionActionCreatorFactory.create(parentComponent.schedulerProvider));
      this.tagsMonitoringCreatorProvider = DoubleCheck.provider(TagsMonitoringActionCreatorFactory.create(parentComponent.schedulerProvider));
      this.stopCreatorProvider = DoubleCheck.provider(VehicleStatusResetCreatorFactory.create());
      this.drivingInformationCreatorProvider = DoubleCheck.provider(DrivingInformationActionCreatorFactory.create(parentComponent.schedulerProvider));
      this.reconnectCreatorProvider = DoubleCheck.provider(RestartOnAuthTimeoutCreatorFactory.create());
      // All fourteen creator providers built above go into the one ConnectionEpic, so every
      // creator must be assigned before this line.
      this.combinedReducerProvider = DoubleCheck.provider(ReduxActionCreatorsFactory.create(connectCreatorProvider, stateCreatorProvider, scanCreatorProvider, pairingCreatorProvider, debugValueReadCreatorProvider, vehicleStatusCreatorProvider, commandChallengeCreatorProvider, keepAliveCreatorProvider, pollingCreatorProvider, gpsPositionCreatorProvider, tagsMonitoringCreatorProvider, stopCreatorProvider, drivingInformationCreatorProvider, reconnectCreatorProvider));
      this.sideEffectProvider = DoubleCheck.provider(PermissionSettingsFactory.create(deviceAddressProvider, parentComponent.dataModuleProvider));
      // The store combines the epic, the PermissionSettings side effect and the parent's main
      // scheduler; the state machine and command executor below are built on top of this single
      // store.
      this.stateStoreProvider = DoubleCheck.provider(ConnectionStateMachineStoreFactory.create(combinedReducerProvider, sideEffectProvider, parentComponent.schedulerProvider));
      this.stateMachineProvider = DoubleCheck.provider(ConnectionStateMachineFactory.create(stateStoreProvider));
      // The command executor needs the device's state machine and the app-wide
      // InversChallengeResponder, which links the per-device and shared parts.
      this.commandSenderProvider = DoubleCheck.provider(CommandExecutorFactory.create(stateMachineProvider, parentComponent.commandProvider, parentComponent.schedulerProvider));
      // DeviceSdkCreator gathers the state machine, the command executor, the shared SdkRegistry,
      // the clock and the authorization store that every DeviceSdk built from this graph uses.
      this.connectionFactory = DeviceSdkCreator.create(stateMachineProvider, commandSenderProvider, parentComponent.configProvider, parentComponent.clockProvider, parentComponent.dataModuleProvider);
      this.connectionProvider = DeviceSdkFactoryProvider.provide(connectionFactory);
    }

    @Override
    public DeviceSdk.Factory getComponent() {
      // Returns whatever DeviceSdkFactoryProvider produced from connectionFactory during
      // initialize.
      return connectionProvider.get();
    }

    private ConnectionSubcomponentImpl(ConnectionComponentImpl parentComponent,
        DeviceModule deviceModuleParam) {
      // Must be assigned before initialize runs, because every parentComponent access there would
      // otherwise throw NullPointerException.
      this.parentComponent = parentComponent;

      initialize(deviceModuleParam);
    }

    private final ConnectionComponentImpl parentComponent;

  }

  /**
   * Collects modules for the app graph. Each setter rejects null with Preconditions.checkNotNull,
   * and calling a setter again replaces the earlier value.
   */
  private static final class ConnectionComponentBuilder implements AppComponent.Builder {
    private ApplicationModule appModule;

    private RxBleModule networkModule;

    private SchedulersModule connectionModule;

    private DeviceAuthorizationStore dataModule;

    @Override
    public ConnectionComponentBuilder setApplicationModule(ApplicationModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public ConnectionComponentBuilder setRxBleModule(RxBleModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    @Override
    public ConnectionComponentBuilder setSchedulersModule(SchedulersModule connectionModule) {
      this.connectionModule = Preconditions.checkNotNull(connectionModule);
      return this;
    }

    @Override
    public ConnectionComponentBuilder setDeviceAuthorizationDataStorage(
        DeviceAuthorizationStore dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    @Override
    public AppComponent build() {
      // ApplicationModule and DeviceAuthorizationStore are required, and checkBuilderRequirement
      // throws if either was never set. RxBleModule and SchedulersModule are optional and fall
      // back to new default instances.
      Preconditions.checkBuilderRequirement(appModule, ApplicationModule.class);
      if (networkModule == null) {
        this.networkModule = new RxBleModule();
      }
      if (connectionModule == null) {
        this.connectionModule = new SchedulersModule();
      }
      Preconditions.checkBuilderRequirement(dataModule, DeviceAuthorizationStore.class);
      // DataModule cannot be set from outside; each build() creates a fresh one.
      return new ConnectionComponentImpl(appModule, networkModule, connectionModule, new DataModule(), dataModule);
    }
  }

  /**
   * Builds one device graph under the parent it was created with; each build() call creates a
   * separate ConnectionSubcomponentImpl.
   */
  private static final class ConnectionSubcomponentBuilder implements DeviceComponent.Builder {
    private DeviceModule deviceModule;

    private final ConnectionComponentImpl parentComponent;

    private ConnectionSubcomponentBuilder(ConnectionComponentImpl parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public ConnectionSubcomponentBuilder setModule(DeviceModule deviceModule) {
      this.deviceModule = Preconditions.checkNotNull(deviceModule);
      return this;
    }

    @Override
    public DeviceComponent build() {
      // DeviceModule has no default, so build() throws if setModule was never called.
      Preconditions.checkBuilderRequirement(deviceModule, DeviceModule.class);
      return new ConnectionSubcomponentImpl(parentComponent, deviceModule);
    }
  }
}
