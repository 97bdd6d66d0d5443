/*
 * Turns a connected VehicleSession into a SessionContext by choosing a link layer and a transport
 * on top of it, both from the capabilities in the play protection session that the session holds
 * as state. The link layer is either the GattLayer already stored on the session or a newly opened
 * L2CAP channel. The transport is either a sequencer configured from the MTU and implementation
 * params or a simple transport. Unsupported or unknown capabilities throw, which ends the chain in
 * ConnectionManager.connect.
 */
package ble.session;

import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.capabilities.LinkCapabilities;
import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.capabilities.TransportCapabilities;
import de.sysalio.odm.techonlysdk.blesdk.internal.exception.NotSupportedException;
import de.sysalio.odm.techonlysdk.blesdk.internal.transport.sequencer.SequencerConfig;
import de.sysalio.odm.techonlysdk.blesdk.internal.transport.sequencer.TransportFactory;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.ImplementationParams;
import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.L2capParams;
import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.PlayProtectionSession;

import connection.ConnectionConfig;

public class LinkFactory
{
    private static final VelbeTiaLogger LOGGER = LoggerFactory.getLogger( LinkFactory.class );

    /**
     * Fragment size equals the batch size, which is the negotiated MTU. The buffer size is only
     * set when implementation params exist and give a positive value; for example, 0 or -1 keeps
     * the builder's default.
     */
    private static SequencerConfig.Builder buildTransportConfig
    (
        final PlayProtectionSession playProtectionSession,
        final int mtu
    )
    {
        final SequencerConfig.Builder transportConfig = new SequencerConfig.Builder();
        transportConfig.setFragmentSize( mtu );

        // apply implementation specific params if available
        final ImplementationParams implicitParam = playProtectionSession.getImplementationParams();
        if( null == implicitParam )
        {
            LOGGER.info( "No implementation specific params available for CSM4 TP. Using defaults." );
        }
        else
        {
            final int bufferSize = implicitParam.getBufferSize();
            if( bufferSize > 0 )
            {
                transportConfig.setBufferSize( bufferSize );
            } // end if
        } // end if

        return transportConfig;
    } // end method

    /**
     * The link layer is built first because the transport is built on top of it; the play
     * protection session is carried on into the SessionContext.
     */
    public static SessionContext createTransport( final VehicleSession vehicleModule )
    {
        final PlayProtectionSession playProtectionSession = vehicleModule.getState();
        final LinkLayer linkLayer = createLinkLayer( vehicleModule );
        final ConnectionConfig connectionConfig = createTransportProtocol( linkLayer, vehicleModule );
        return new SessionContext( connectionConfig, playProtectionSession );
    } // end factory method

    private static LinkLayer createLinkLayer( final VehicleSession vehicleModule )
    {
        // Reads capabilities set by play protection, so runPlayProtection must have run before
        // this.
        final LinkCapabilities linkCapabilities = vehicleModule.getState().getLinkCapabilities();
        final LinkLayer linkLayer;
        switch( linkCapabilities )
        {
            case GATT:
                // The GattLayer stored by ConnectionManager.setLinkLayer, already receiving
                // notifications.
                linkLayer = vehicleModule.getEvent();
                break;

            case L2CAP_GATT:
                // fall back to the GATT layer if L2CAP is not available on the Android device
                if( L2capLayer.isSupported() )
                {
                    // Under this capability the link params must be L2capParams; the PSM to open
                    // comes from them.
                    final L2capParams linkParams = ( L2capParams ) vehicleModule.getState().getLinkParams();

                    // Opens and connects a new socket; on failure open throws
                    // L2CapConnectionException, which ends the connect chain, and no GATT fallback
                    // is tried.
                    linkLayer = L2capLayer.open
                    (
                            vehicleModule.getConnection(),
                            vehicleModule.getVehicle(),
                            linkParams.getPsm(),
                            vehicleModule.getBatchSize()
                    );

                    // Only the L2CAP layer gets a status listener, taken from the session's
                    // payload; it is told when the socket or stream closes.
                    final LinkStatusListener statusListener = vehicleModule.getSession().getPayload();
                    linkLayer.setStatusListener( statusListener );
                }
                else
                {
                    LOGGER.info( "L2CAP capability detected but the device does not support it. Using GATT as fallback" );
                    linkLayer = vehicleModule.getEvent();
                } // end if
                break;

            default:
                LOGGER.error( "Invalid Link Layer detected. Should not happen at this stage." );
                throw new IllegalArgumentException( "No valid Link Layer detected" );
        } // end switch

        return linkLayer;
    } // end method

    public static ConnectionConfig createTransportProtocol
    (
        final LinkLayer linkLayer,
        final VehicleSession vehicleModule
    )
    {
        // Chooses the transport from the capabilities reported by play protection.
        final TransportCapabilities transportCapabilities = vehicleModule.getState()
                .getTransportCapabilities();
        ConnectionConfig connectionConfig;
        switch( transportCapabilities )
        {
            case CSM4_TP:
                // Sequencer transport whose fragment size comes from the MTU.
                final SequencerConfig.Builder transportConfig =
                        buildTransportConfig( vehicleModule.getState(), vehicleModule.getBatchSize() );
                connectionConfig = TransportFactory.createTransport( linkLayer, transportConfig );
                break;

            case ANY_TP:
                // The flag is true for a real vehicle and false for a simulator, as set in
                // ConnectionManager.configureCharacteristics.
                connectionConfig = TransportFactory.createSimpleTransport( linkLayer, !vehicleModule.getVehicle().isSimulator() );
                break;

            case ANY_TP_N:
                // ANY_TP_N throws NotSupportedException, so such a vehicle cannot finish
                // connecting.
                LOGGER.error( "Any TP N is not supported right now." );
                throw new NotSupportedException( "Any TP N is not supported." );

            default:
                LOGGER.error( "No valid TP protocol detected. Should not happen at this stage" );
                throw new IllegalArgumentException( "No valid TP protocol detected" );
        } // end switch

        return connectionConfig;
    } // end method

} // end class
