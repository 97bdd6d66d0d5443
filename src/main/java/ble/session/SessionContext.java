package ble.session;

import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.PlayProtectionSession;

import link.BleLink;
import connection.ConnectionConfig;

/**
 * This class represents the session context that is passed between the BLE functions.
 */
public class SessionContext {
    /**
     * The connection and characteristic are set once in the constructor and have no setters; only
     * the response changes over the life of the session.
     */
    private ConnectionConfig connection;
    /**
     * Stays null until setResponse is called, so getResponse returns null before the first
     * response is stored.
     */
    private BleLink response;
    private PlayProtectionSession characteristic;

    /**
     * Standard constructor.
     *
     * @param connection The connection configuration that this session is running on.
     * @param characteristic The protection session that this session is running on.
     */
    public SessionContext(ConnectionConfig connection, PlayProtectionSession characteristic) {
        this.connection = connection;
        this.characteristic = characteristic;
    }

    /**
     * Returns the characteristic provided in the constructor.
     *
     * @return  The characteristic for this session.
     */
    public PlayProtectionSession getCharacteristic() {
        return characteristic;
    }

    /**
     * Returns the response that is saved within this session.
     *
     * @return  The stored response.
     */
    public BleLink getResponse() {
        return response;
    }

    /**
     * Returns the connection provided in the constructor.
     *
     * @return  The connection that is kept in this session.
     */
    public ConnectionConfig getConnection() {
        return connection;
    }

    /**
     * Sets the response for this session.
     *
     * @param response  The response that should be saved in this session.
     */
    public void setResponse(BleLink response) {
        this.response = response;
    }
}
