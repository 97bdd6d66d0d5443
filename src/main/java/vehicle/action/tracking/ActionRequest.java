package vehicle.action.tracking;

import app.util3.TimeUtils;

import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.vehicle.Actions;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionsProgress;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

import metrics.MetricsRecorder;

/**
 * One call to issue actions, from its validation to its result: the actions with the caller's
 * callbacks, the order group they were sent in, and when the request started, was sent and ended.
 * Its end is recorded as an issue-actions metric.
 */
public class ActionRequest {
    private final MetricsRecorder reporter;
    private final Actions actions;
    private final VehicleActionsProgress progressCallback;
    private final CompletionListener<Map<VehicleAction, VehicleActionResult>, VelbeTiaException> resultCallback;
    private final long createdAt = TimeUtils.currentTimeMillis();
    private Long startedAt;
    private Long sentAt;
    private Long completedAt;
    private VelbeTiaException error;
    private TrackedActionGroup trackedActionGroup;
    private ScheduledFuture<?> timeoutFuture;

    public ActionRequest(MetricsRecorder reporter, Actions actions, VehicleActionsProgress progressCallback,
                         CompletionListener<Map<VehicleAction, VehicleActionResult>, VelbeTiaException> resultCallback) {
        this.reporter = reporter;
        this.actions = actions;
        this.progressCallback = progressCallback;
        this.resultCallback = resultCallback;
    }

    public void validate() {
        if (actions == null) {
            throw new ValueNullException("The actions must not be null.");
        }
        if (progressCallback == null) {
            throw new ValueNullException("The progress listener must not be null.");
        }
        if (resultCallback == null) {
            throw new ValueNullException("The completion listener must not be null.");
        }
    }

    /**
     * Ends the request with the error and records it.
     */
    public void fail(VelbeTiaException error) {
        this.error = error;
        release();
    }

    /**
     * Ends the request: its completion time is set and the issue-actions metric is submitted.
     */
    public void release() {
        completedAt = TimeUtils.currentTimeMillis();
        reporter.submitIssueActions(this);
    }

    /**
     * The order group is built and about to be sent.
     */
    public void attachGroup(TrackedActionGroup group) {
        this.trackedActionGroup = group;
        this.startedAt = TimeUtils.currentTimeMillis();
    }

    /**
     * The order was sent; from here on its results are tracked.
     */
    public void prepareTracking() {
        this.sentAt = TimeUtils.currentTimeMillis();
    }

    public Actions getActions() {
        return actions;
    }

    /**
     * The actions of the sent order; none before the order was built.
     */
    public List<ActionCommand> getActionCommands() {
        return trackedActionGroup == null ? Collections.emptyList() : trackedActionGroup.getCommands();
    }

    public TrackedActionGroup getTrackedActionGroup() {
        return trackedActionGroup;
    }

    public VehicleActionsProgress getProgressCallback() {
        return progressCallback;
    }

    public CompletionListener<Map<VehicleAction, VehicleActionResult>, VelbeTiaException> getResultCallback() {
        return resultCallback;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public Long getStartedAt() {
        return startedAt;
    }

    public Long getSentAt() {
        return sentAt;
    }

    public Long getCompletedAt() {
        return completedAt;
    }

    public VelbeTiaException getError() {
        return error;
    }

    public void setError(VelbeTiaException error) {
        this.error = error;
    }

    public ScheduledFuture<?> getTimeoutFuture() {
        return timeoutFuture;
    }

    public void setTimeoutFuture(ScheduledFuture<?> timeoutFuture) {
        this.timeoutFuture = timeoutFuture;
    }

    @Override
    public String toString() {
        return "ActionRequest{" + (actions == null ? null : actions.getActionList()) + ", error=" + error + "}";
    }
}
