/*
 * Extends NorroRia with the two entry points NorroRiaManager implements: storing one received
 * event and queueing an automatic synchronization.
 */
package norroria;

import de.sysalio.odm.proto.BatchMessageOuterClass;
import de.sysalio.odm.techonlysdk.components.vehicle.historization.NorroRia;

public interface NorroRiaSink extends NorroRia {
    void insertEvent(String vin, BatchMessageOuterClass.BatchMessage msg, byte[] data);
    void requestSynchronization();
}
