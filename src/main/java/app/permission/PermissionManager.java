package app.permission;

import app.ble.ConnectionContext;
import app.util3.TimeUtils;
import quamevia.QuameviaApi;
import quamevia.ProofToken;
import de.sysalio.odm.techonlysdk.common.logging.AttributeSupplier;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.security.PermissionMetadata;
import de.sysalio.odm.techonlysdk.components.security.PermissionValidity;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.exception.PermissionObjectKeyMissingException;
import de.sysalio.odm.techonlysdk.internal.security.permission.PermissionState;
import executors.ExecutorFactory;

import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import static de.sysalio.odm.techonlysdk.internal.security.permission.PermissionState.CORRUPTED;
import static de.sysalio.odm.techonlysdk.internal.security.permission.PermissionState.INTEGRITY_MEASUREMENT_DOES_NOT_MATCH;
import static de.sysalio.odm.techonlysdk.internal.security.permission.PermissionState.INVALID;

/**
 * Handles the state of the permission.
 */
public final class PermissionManager {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(PermissionManager.class);
    private static final PermissionGrant corruptedResult = new PermissionGrant(CORRUPTED);
    private static final PermissionGrant invalidResult = new PermissionGrant(INVALID);
    /**
     * The executor and pending task are static, so every instance shares them. Scheduling from one
     * instance cancels the refresh of another.
     */
    private static final ScheduledExecutorService notifierExecutor = ExecutorFactory.SCHEDULER;
    private static ScheduledFuture<?> refreshTask;

    private final QuameviaApi measurer;
    private final ConnectionContext configSource;

    private final PermissionListeners listeners;

    private PermissionGrant currentState;
    private PermissionObjectKeyHolder permissionObjectKey;

    public PermissionManager(QuameviaApi measurer, ConnectionContext configSource) {
        this.measurer = measurer;
        this.configSource = configSource;
        listeners = new PermissionListeners();
        // Starts as invalid until a permission is set and evaluated.
        currentState = invalidResult;
    }

    private void cancelRefresh() {
        if (refreshTask != null) {
            logger.debug("Cancel scheduled permission refresh");
            refreshTask.cancel(true);
            refreshTask = null;
        }
    }

    /**
     * Recomputes the state and notifies listeners only when it differs from the current one. Only
     * the notifying path refreshes the integrity measurement when it no longer matches.
     */
    private PermissionGrant evaluate(boolean notifyListeners) {
        PermissionGrant result = computeState();
        if (Objects.equals(result, currentState)) {
            currentState = result;
            return result;
        }

        if (result.getState() == INTEGRITY_MEASUREMENT_DOES_NOT_MATCH && notifyListeners) {
            measurer.prefetchConfig(configSource.getVelbeTiaContext().getStaticConfig().getApiUrl());
        }

        currentState = result;
        notifyListeners(result.getState());
        return currentState;
    }

    private PermissionGrant computeState() {
        // Once corrupted, the state stays corrupted and no evaluation runs. Only
        // invalidatePermission clears it.
        if (isCorrupted())
            return getCurrentState();
        if (!hasPermission()) {
            logger.info("No valid permission available while checking.");
            return new PermissionGrant(INVALID);
        }
        return PermissionEvaluator.evaluateResult(getPermissionObjectKey(), measurer, configSource);
    }

    /**
     * Notifies listeners and may refresh the measurement. evaluateQuietly only skips the
     * measurement refresh.
     */
    private PermissionGrant refreshState() {
        return evaluate(true);
    }

    private PermissionMetadata getMetadata() {
        return toMetadata(evaluateQuietly());
    }

    private PermissionGrant evaluateQuietly() {
        return evaluate(false);
    }


    /**
     * Schedule the validation of the permission for a specific timestamp.
     *
     * @param millisEpoch time in milliseconds after which the permission should be validated.
     */
    private void scheduleValidityNotification(long millisEpoch) {
        // Only one refresh is pending at a time; the previous one is cancelled first.
        cancelRefresh();
        long diff = millisEpoch - TimeUtils.calendarNowMillis();
        // Past or imminent times are clamped to 20 ms. For example, a notAfter 5 s ago still
        // schedules a check after 20 ms.
        if (diff < 20)
            diff = 20;

        logger.info("Schedule validity notification of permission listeners for {} ms ", diff);
        refreshTask = notifierExecutor.schedule(this::runScheduledValidation, diff, TimeUnit.MILLISECONDS);
    }

    private synchronized void runScheduledValidation() {
        logger.info("Scheduled permission validation is triggered.");
        refreshState();
    }

    private static Object toObject(PermissionState state) {
        return state;
    }

    private PermissionMetadata toMetadata(PermissionGrant permissionGrant) {
        PermissionValidity validity = PermissionValidityMapper.toValidity(permissionGrant.getState());
        return new PermissionMetadata(validity, permissionGrant.getTimeFrame());
    }

    /**
     * Notify the permission listeners about the updated validity state of the permission. Triggers the
     * execution of the respective callback depending on the current state.
     *
     * @param state the validity of the permission.
     */
    private void notifyListeners(PermissionState state) {
        logger.debug("Notify permission listeners about permission validity {}",
                new AttributeSupplier[]{() -> toObject(state)});
        // A valid state schedules a recheck at notAfter so expiry gets noticed. Not-yet-valid
        // schedules one at notBefore. All other states only notify listeners.
        switch (state) {
            case VALID:
                listeners.notifyValid(getPermissionObjectKey());
                logger.debug("Watch expiration and notify for valid permission.");
                // Schedule expiration
                scheduleValidityNotification(this.permissionObjectKey.getKeyProto().getNotAfter());
                break;
            case NOT_YET_VALID:
                logger.debug("Watch permission to become valid.");
                scheduleValidityNotification(this.permissionObjectKey.getKeyProto().getNotBefore());
                break;
            case NOT_VALID_FOR_CURRENT_CONFIGURATION:
            case NOT_VALID_FOR_CURRENT_VIN:
            case CORRUPTED:
            case INVALID:
            case INTEGRITY_MEASUREMENT_DOES_NOT_MATCH:
                logger.debug("Notify for invalid permission.");
                listeners.notifyInvalid();
                break;

            default:
                break;

        }
    }

    private void checkInputs(byte[] permission, ProofToken measurement) {
        if (permission == null || measurement == null) {
            throw new InternalVelbeTiaException("The Permission and the measurement must not be null");
        }
    }

    public void addListener(PermissionListener listener) {
        listeners.add(listener);
    }

    public synchronized PermissionMetadata getPermissionMetadata() {
        return toMetadata(refreshState());
    }

    synchronized PermissionGrant getCurrentState() {
        return currentState;
    }

    /**
     * Returns the permission object key.
     *
     * @return PermissionObjectKeyHolder object
     * @throws PermissionObjectKeyMissingException if no permission object key is available
     */
    public synchronized PermissionObjectKeyHolder getPermissionObjectKey() {
        PermissionObjectKeyHolder permissionObjectKeyHolder = permissionObjectKey;

        if (permissionObjectKeyHolder == null) {
            logger.info("No permission available");
            throw new PermissionObjectKeyMissingException();
        }

        return permissionObjectKeyHolder;
    }

    /**
     * Adds a permission and a measurement to the permission manager.
     * Leads to a permission check depending on the permission, measurement and config available.
     *
     * @param permissionObjectKey the permission object key signed by the issuer
     * @param measurement         the current measurement
     */
    public synchronized void updatePermission(byte[] permissionObjectKey, ProofToken measurement) {
        checkInputs(permissionObjectKey, measurement);
        // The stored measurement is the hash from the token passed in. Later checks compare
        // against a freshly calculated one.
        this.permissionObjectKey = new PermissionObjectKeyHolder(permissionObjectKey, measurement.getDnaHash());

        // Determine state with added permission
        getMetadata();
    }

    /**
     * Sets corrupted storage state. Notifies the listeners about permission loss.
     */
    public synchronized void setCorrupted() {
        // Notifies only on the transition into corrupted, so repeated calls stay silent.
        if (!Objects.equals(currentState, corruptedResult)) {
            logger.trace("Set permission metadata to corrupted.");
            currentState = corruptedResult;
            notifyListeners(currentState.getState());
        }
    }

    /**
     * Invalidates the permission. Notifies the listeners about permission loss.
     */
    public synchronized void invalidatePermission() {
        logger.trace("Invalidate permission. Set to null.");
        this.permissionObjectKey = null;

        // Corrupted would otherwise stick, because computeState returns it unchanged. Resetting it
        // lets the reevaluation report invalid.
        if (isCorrupted()) {
            currentState = invalidResult;
        }

        getPermissionMetadata();
    }

    /**
     * Verifies if the storage is corrupted.
     *
     * @return Indicator if the storage is corrupted.
     */
    public synchronized boolean isCorrupted() {
        return Objects.equals(currentState, corruptedResult);
    }

    /**
     * Checks whether a permission is available.
     *
     * @return If a permission is set.
     */
    public synchronized boolean hasPermission() {
        return this.permissionObjectKey != null;
    }

    /**
     * Set permission and measurement combination.
     *
     * @param permissionObjectKey the permission object key signed by the issuer
     * @param measurement         the current measurement
     */
    public synchronized void setPermission(byte[] permissionObjectKey, ProofToken measurement) {
        checkInputs(permissionObjectKey, measurement);
        this.permissionObjectKey = new PermissionObjectKeyHolder(permissionObjectKey, measurement.getDnaHash());
        getPermissionMetadata();
    }

}
