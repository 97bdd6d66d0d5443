package app.config2;

import protection.PlayProtectionSession;

/**
 * Contract for a worker that exposes its PlayProtectionSession and can be reset.
 */
public interface ProtocolWorker {

    void reset();

    PlayProtectionSession getConfig();

}
