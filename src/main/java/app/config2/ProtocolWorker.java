package app.config2;

import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.PlayProtectionSession;

/**
 * Contract for a worker that runs a protocol with the vehicle and exposes the PlayProtectionSession
 * it agreed.
 */
public interface ProtocolWorker {

    void start();

    PlayProtectionSession getSession();

}
