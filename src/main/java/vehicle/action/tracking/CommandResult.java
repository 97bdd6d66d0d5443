package vehicle.action.tracking;

import de.sysalio.odm.techonlysdk.internal.command.DispatchState;

/**
 * An order that was handed over, and whether its results are to be awaited from the vehicle.
 */
public final class CommandResult {
    private final ActionRequest request;
    private final DispatchState waitMode;

    private CommandResult(ActionRequest request, DispatchState waitMode) {
        this.request = request;
        this.waitMode = waitMode;
    }

    public static CommandResult of(ActionRequest request, DispatchState waitMode) {
        return new CommandResult(request, waitMode);
    }

    public ActionRequest getRequest() {
        return request;
    }

    public DispatchState getWaitMode() {
        return waitMode;
    }
}
