package ble.session;

import com.polidea.rxandroidble2.RxBleConnection;

import de.sysalio.odm.techonlysdk.blesdk.internal.discovery.BleVehicle;

import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.PlayProtectionSession;

/**
 * This class represents the connection to a vehicle that is currently open.
 */
public class VehicleSession {
    /**
     * Vehicle, connection and session come from the constructor and have no setters; state, event
     * and batchSize are set later through setters.
     */
    private BleVehicle vehicle;
    private RxBleConnection connection;
    /**
     * Null until setState is called, so getState can return null on a new session.
     */
    private PlayProtectionSession state;
    private Packet session;
    /**
     * Null until setEvent is called.
     */
    private LinkLayer event;
    /**
     * Defaults to 0 until setBatchSize is called, so writers must not split data by this value
     * before it has been set.
     */
    private int batchSize;

    /**
     * Standard constructor.
     *
     * @param connection The connection that is established to the vehicle.
     * @param vehicle  The BLE vehicle that is connected to the application.
     * @param session The session that is currently running on this vehicle.
     */
    public VehicleSession(RxBleConnection connection, BleVehicle vehicle, Packet session) {
        this.connection = connection;
        this.vehicle = vehicle;
        this.session = session;
    }

    /**
     * Returns the vehicle that is passed within the constructor.
     *
     * @return  The vehicle that is connected to the application.
     */
    public BleVehicle getVehicle() {
        return vehicle;
    }

    /**
     * Returns the currently active characteristic.
     *
     * @return The session state containing the current active characteristic.
     */
    public PlayProtectionSession getState() {
        return state;
    }

    /**
     * Returns the session that was passed within the constructor.
     *
     * @return The session that is currently running on this vehicle.
     */
    public Packet getSession() {
        return session;
    }

    /**
     * Returns the connection that is passed within the constructor.
     *
     * @return The connection that was established to the vehicle.
     */
    public RxBleConnection getConnection() {
        return connection;
    }

    /**
     * This method returns the currently set BLE event on the connection to the vehicle.
     *
     * @return  The BLE event that is currently set on the connection to the vehicle.
     */
    public LinkLayer getEvent() {
        return event;
    }

    /**
     * Gets the current batch size for writing to this vehicle.
     *
     * @return  The current batch size.
     */
    public int getBatchSize() {
        return batchSize;
    }

    /**
     * Sets the current active characteristic configuration.
     *
     * @param state The characteristic that is currently active.
     */
    public void setState(PlayProtectionSession state) {
        this.state = state;
    }

    /**
     * Sets the current BLE event on the connection to the vehicle.
     *
     * @param event The BLE event as set on the vehicle side.
     */
    public void setEvent(LinkLayer event) {
        this.event = event;
    }

    /**
     * Sets the current batch size for writing to the vehicle.
     *
     * @param batchSize The maximum batch size to allow per write on the current connection.
     */
    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }
}
