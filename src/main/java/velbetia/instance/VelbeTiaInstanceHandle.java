/*
 * Adds shutdown to the VelbeTiaInstance interface so holders can release the instance's services.
 */
package velbetia.instance;

import de.sysalio.odm.techonlysdk.VelbeTiaInstance;

public interface VelbeTiaInstanceHandle extends VelbeTiaInstance {
    void shutdown();
}
