/*
 * Converts an SDK vehicle action into the protocol order action by looking up a converter
 * registered for the action's exact class. The registry is filled once in the static initializer
 * and only read afterwards. The single entry point picks the converter, casts it to accept the
 * general action type and delegates to it. An action class with no entry fails with a validation
 * exception instead of producing an order action.
 */
package app.order.actions;

import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.techonlysdk.components.actions.ActivatePhysicalKeyAction;
import de.sysalio.odm.techonlysdk.components.actions.DeactivatePhysicalKeyAction;
import de.sysalio.odm.techonlysdk.components.actions.DeleteCustomerDataAction;
import de.sysalio.odm.techonlysdk.components.actions.DetectKeysAction;
import de.sysalio.odm.techonlysdk.components.actions.DisableIgnitionAction;
import de.sysalio.odm.techonlysdk.components.actions.EnableIgnitionAction;
import de.sysalio.odm.techonlysdk.components.actions.FlashLightsAction;
import de.sysalio.odm.techonlysdk.components.actions.FoldMirrorAction;
import de.sysalio.odm.techonlysdk.components.actions.GetFullVehicleStateAction;
import de.sysalio.odm.techonlysdk.components.actions.HonkHornAction;
import de.sysalio.odm.techonlysdk.components.actions.LockDoorsAction;
import de.sysalio.odm.techonlysdk.components.actions.ResetHardwareAction;
import de.sysalio.odm.techonlysdk.components.actions.SecureDoorsAction;
import de.sysalio.odm.techonlysdk.components.actions.SetInCarLanguageAction;
import de.sysalio.odm.techonlysdk.components.actions.ShowCcmAction;
import de.sysalio.odm.techonlysdk.components.actions.ShowInCarScreenAction;
import de.sysalio.odm.techonlysdk.components.actions.StartNavigationAction;
import de.sysalio.odm.techonlysdk.components.actions.StopNavigationAction;
import de.sysalio.odm.techonlysdk.components.actions.UnfoldMirrorAction;
import de.sysalio.odm.techonlysdk.components.actions.UnlockDoorsAction;
import de.sysalio.odm.techonlysdk.components.actions.UpdatePersonalPointsOfInterestAction;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueInvalidException;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns each vehicle action the SDK offers into the order action that is sent to the vehicle, one
 * mapper per action type.
 */
public final class ActionMappers {
    /**
     * Keyed by concrete action class. Each entry pairs an action class with the converter for that
     * same class, which is what makes the unchecked cast in toOrderAction hold. Adding an action
     * means adding one entry here.
     */
    private static final Map<Class<? extends VehicleAction>, ActionMapper<?>> MAPPERS = new HashMap<>();

    static {
        // Twenty-one registrations, one per action class; a second put for the same class would
        // replace the first.
        MAPPERS.put(ActivatePhysicalKeyAction.class, new ActivatePhysicalKeyMapper());
        MAPPERS.put(DeactivatePhysicalKeyAction.class, new DeactivatePhysicalKeyMapper());
        MAPPERS.put(DeleteCustomerDataAction.class, new DeleteCustomerDataMapper());
        MAPPERS.put(DetectKeysAction.class, new DetectKeysMapper());
        MAPPERS.put(DisableIgnitionAction.class, new DisableIgnitionMapper());
        MAPPERS.put(EnableIgnitionAction.class, new EnableIgnitionMapper());
        MAPPERS.put(FlashLightsAction.class, new FlashLightsMapper());
        MAPPERS.put(FoldMirrorAction.class, new FoldMirrorMapper());
        MAPPERS.put(GetFullVehicleStateAction.class, new GetFullVehicleStateMapper());
        MAPPERS.put(HonkHornAction.class, new HonkHornMapper());
        MAPPERS.put(LockDoorsAction.class, new LockDoorsMapper());
        MAPPERS.put(ResetHardwareAction.class, new ResetHardwareMapper());
        MAPPERS.put(SecureDoorsAction.class, new SecureDoorsMapper());
        MAPPERS.put(SetInCarLanguageAction.class, new SetInCarLanguageMapper());
        MAPPERS.put(ShowCcmAction.class, new ShowCcmMapper());
        MAPPERS.put(ShowInCarScreenAction.class, new ShowInCarScreenMapper());
        MAPPERS.put(StartNavigationAction.class, new StartNavigationMapper());
        MAPPERS.put(StopNavigationAction.class, new StopNavigationMapper());
        MAPPERS.put(UnfoldMirrorAction.class, new UnfoldMirrorMapper());
        MAPPERS.put(UnlockDoorsAction.class, new UnlockDoorsMapper());
        MAPPERS.put(UpdatePersonalPointsOfInterestAction.class, new UpdatePersonalPoisMapper());
    }

    /**
     * Private and empty, so the class serves only as a static holder.
     */
    private ActionMappers() {
    }

    /**
     * Maps one kind of vehicle action to its order action.
     */
    public interface ActionMapper<T extends VehicleAction> {
        /**
         * Called only with an action of the class the mapper was registered under.
         */
        OrderAction toOrderAction(T action);
    }

    @SuppressWarnings("unchecked")
    public static OrderAction toOrderAction(VehicleAction action) {
        // The lookup uses getClass(), so a subclass of a registered action, for example one
        // extending LockDoorsAction, finds no entry and is rejected. A null action throws
        // NullPointerException here.
        ActionMapper<VehicleAction> mapper = (ActionMapper<VehicleAction>) MAPPERS.get(action.getClass());
        if (mapper == null) {
            // Thrown for any class without an entry; the message names the action.
            throw new ValueInvalidException("The vehicle action " + action.simpleName() + " is not supported.");
        }
        return mapper.toOrderAction(action);
    }
}
