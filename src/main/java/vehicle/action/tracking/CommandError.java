/*
 * Pairs a failed request with the exception that ended it. It is made only through the static
 * factory, and both fields are fixed once it is built.
 */
package vehicle.action.tracking;

import de.sysalio.odm.techonlysdk.error.VelbeTiaException;

/**
 * An order that could not be handed over, with the reason.
 */
public final class CommandError {
    private final ActionRequest request;
    private final VelbeTiaException exception;

    private CommandError(ActionRequest request, VelbeTiaException exception) {
        this.request = request;
        this.exception = exception;
    }

    /**
     * Stores both arguments as given, null included.
     */
    public static CommandError of(ActionRequest request, VelbeTiaException exception) {
        return new CommandError(request, exception);
    }

    public ActionRequest getRequest() {
        return request;
    }

    public VelbeTiaException getException() {
        return exception;
    }
}
