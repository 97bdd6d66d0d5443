/*
 * Exposes a Quamevia device id string through a VelbeTiaComponent.
 */
package quamevia;

import de.sysalio.odm.techonlysdk.components.VelbeTiaComponent;

public interface QuameviaDeviceIdSource extends VelbeTiaComponent {
  String getQuameviaDeviceId();
}
