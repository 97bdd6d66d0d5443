/*
 * Receives status changes that a link layer reports, such as a closed stream.
 */
package ble.session;

import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.LinkLayerStatus;

public interface LinkStatusListener
{
    void onStatusChanged( LinkLayerStatus status );
} // end interface
