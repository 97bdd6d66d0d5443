package de.sysalio.odm.techonlysdk.components.vehicle.historization;

import de.sysalio.odm.techonlysdk.components.VelbeTiaComponent;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;

/**
 * With the help of the event historization, the events of the
 * {@link de.sysalio.odm.techonlysdk.components.vehicle.state.VehicleState}
 * interface can be enabled.
 *
 */
public interface NorroRia extends VelbeTiaComponent {


    /**
     * Transfers the historized data.
     *
     * @param listener to access the result of the call
     */
    void synchronize(CompletionListener<Void,VelbeTiaException> listener);
}
