/*
 * Coordinates the permission lifecycle by combining a repository object it builds itself, a byte
 * store and an API client: it restores a stored permission, checks it, obtains a new one through a
 * signed server request, and revokes it. The public entry points checkPermission,
 * processPermissionToken and revokePermission each run an internal method inside a TimedMetric. On
 * a VelbeTiaException they tag the metric with their SDK location and rethrow, and they always
 * submit the metric in finally. Processing a token is refused while a permission exists in one of
 * five blocking validity states. Revoking deletes local data when the permission is corrupted or
 * after the server request, and only initialize reads stored bytes into the repository.
 */
package permission;

import app.ble.ConnectionContext;

import app.permission.PermissionListener;
import app.permission.PermissionObjectKeyHolder;
import app.permission.PermissionStorage;

import quamevia.ApiCall;
import quamevia.QuameviaApi;
import quamevia.ProofToken;

import metrics.MetricsRecorder;
import metrics.TimedMetric;

import sdk.request.TimeoutController;
import sdk.request.TimeoutHandle;

import de.sysalio.odm.sdk.MetadataOuterClass;
import de.sysalio.odm.sdk.metric.SimpleOccurrenceOuterClass;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.security.PermissionMetadata;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.communication.http.AuthZErrorResult;
import de.sysalio.odm.techonlysdk.internal.communication.http.HttpResponseData;
import de.sysalio.odm.techonlysdk.internal.communication.http.PermissionObjectsService;
import de.sysalio.odm.techonlysdk.internal.exception.DecryptPermissionException;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.exception.MissingKeyPairException;
import de.sysalio.odm.techonlysdk.internal.exception.PermissionObjectKeyExistsException;
import de.sysalio.odm.techonlysdk.internal.exception.VelbeTiaTimeoutException;

/**
 * Orchestrates the lifecycle of the permission.
 *
 * <p>This class takes the important decisions posted by the entities in a single place. It takes care
 * if the permission is corrupted or, when revocation is requested, it checks if the permission is
 * present. When revocations are requested it sends the request to the server. When processing a new
 * permission it replaces an old permission and it persist the permission.
 */
public class PermissionManager implements PermissionService, PermissionController {

  private static final VelbeTiaLogger logger = LoggerFactory.getLogger(PermissionManager.class);
  private final ConnectionContext sdk;
  private final PermissionStorage storage;
  private final QuameviaApi apiClient;
  /**
   * Built in the constructor from the same apiClient and sdk. Every permission state query made
   * here (hasPermission, isCorrupted, metadata, key holder) is delegated to it.
   */
  private final app.permission.PermissionManager permissionRepository;
  /**
   * Receives timed metrics from the three public entry points, plus simple and exception metrics
   * from restore and revoke.
   */
  private final MetricsRecorder errorReporter;

  /**
   * Creates a new instance of the permission management.
   *
   * @param sdk The link to the original SDK
   * @param storage The permission persistence manager
   * @param apiClient The API client
   * @param errorReporter The error reporter
   */
  public PermissionManager(
      ConnectionContext sdk,
      PermissionStorage storage,
      QuameviaApi apiClient,
      MetricsRecorder errorReporter) {
    this.sdk = sdk;
    this.storage = storage;
    this.apiClient = apiClient;
    this.errorReporter = errorReporter;
    // Created here rather than passed in, so each manager instance owns its own repository, built
    // from the apiClient and sdk given to this constructor.
    permissionRepository = new app.permission.PermissionManager(apiClient, sdk);
  }

  @Override
  public void addListener(PermissionListener listener) {
    permissionRepository.addListener(listener);
  }

  /** Initialize the permission management. */
  public void initialize() {
    // This is the only path that reads the storage. It must run before the repository reflects a
    // permission persisted in an earlier session.
    restorePersistedPermission();
  }

  @Override
  public PermissionMetadata checkPermission() {
    // The metric enters the main-function step before verification starts, and verifyPermission
    // marks success only when metadata was obtained. A failure is tagged with CHECK_PERMISSION.
    TimedMetric metric = TimedMetric.newPermissionCheckSync().beginPerformMainFunction();
    try {
      // ensureNoExistingPermission also calls this method, so processing a token can submit a
      // separate check-permission metric besides its own processing metric.
      return verifyPermission(metric);
    } catch (VelbeTiaException ex) {
      metric.finishWithError(ex, MetadataOuterClass.Metadata.SdkLocation.CHECK_PERMISSION);
      throw ex;
    } finally {
      errorReporter.submitTimedMetric(metric);
    }
  }

  @Override
  public void processPermissionToken(String quameviaToken, long requestTimeoutMs) {
    // No step is begun here; requestSecurityToken begins each step itself as it reaches it.
    TimedMetric metric = TimedMetric.newPermissionTokenProcessing();
    try {
      handleProcessToken(quameviaToken, requestTimeoutMs, metric);
      // Reached only when handleProcessToken returned without throwing, because every failure
      // there is rethrown as a VelbeTiaException.
      metric.markSuccess();
    } catch (VelbeTiaException ex) {
      metric.finishWithError(ex, MetadataOuterClass.Metadata.SdkLocation.PROCESS_PERMISSION_TOKEN);
      throw ex;
    } finally {
      errorReporter.submitTimedMetric(metric);
    }
  }

  @Override
  public void revokePermission(long requestTimeoutMs) {
    TimedMetric metric = TimedMetric.newPermissionRevocation();
    try {
      // The internal method also returns normally when there is nothing to revoke, when it deletes
      // a corrupted permission locally, and when the server response carries an error. In all of
      // those cases the metric is marked successful.
      revokePermissionInternal(metric, requestTimeoutMs);
      metric.markSuccess();
    } catch (VelbeTiaException ex) {
      metric.finishWithError(ex, MetadataOuterClass.Metadata.SdkLocation.REVOKE_PERMISSION);
      throw ex;
    } finally {
      errorReporter.submitTimedMetric(metric);
    }
  }

  @Override
  public PermissionObjectKeyHolder getPermissionData() {
    return permissionRepository.getPermissionObjectKey();
  }

  @Override
  public ProofToken getPermissionStatus(long attestationTimeoutMs) {
    // The attestation timeout is passed straight to the API client without being combined with any
    // configured timeout.
    return apiClient.getMeasurementAt(attestationTimeoutMs);
  }

  @Override
  public ApiCall createRequest(TimeoutHandle requestTimeout) {
    // Builds the same kind of request that revokeOnServer signs, using the configured API URL.
    return apiClient.fetchHostConfig(sdk.getVelbeTiaContext().getStaticConfig().getApiUrl(), requestTimeout);
  }

  public boolean hasPermission(){
    return permissionRepository.hasPermission();
  }

  /**
   * Revokes the permission on the server side.
   *
   * @param requestTimeoutMs Timeout for the server call in milliseconds
   * @param metric Metric collector
   */
  public void revokePermissionInternal(TimedMetric metric, long requestTimeoutMs) {
    // The corruption check comes first, so a corrupted permission is deleted locally without any
    // server call. A missing permission ends quietly. Exceptions from the server call that are not
    // VelbeTiaException are wrapped in InternalVelbeTiaException, so callers only see that family.
    logger.info("Try to revoke permission");
    if (isPermissionCorrupted()) {
      logger.info("The permission is corrupted. Revoking permission locally.");
      deletePermissionData();
      return;
    }

    if (!hasPermission()) {
      logger.info("No permission to revoke. Cancelling request.");
      return;
    }

    try {
      revokeOnServer(requestTimeoutMs, metric);
    } catch (VelbeTiaException ex) {
      logger.warn("The request to revoke the permission failed", ex);
      throw ex;
    } catch (Exception ex) {
      logger.warn("The request to revoke the permission failed for unknown reason", ex);
      throw new InternalVelbeTiaException(ex);
    }
  }

  /**
   * Informs the caller if the permission was detected to be corrupted.
   *
   * @return true if permission is corrupted. False otherwise.
   */
  public boolean isPermissionCorrupted() {
    return permissionRepository.isCorrupted();
  }

  private void deleteAfterRequest(TimedMetric metric) {
    // Starts the delete-data step on the revocation metric, so the time spent clearing local state
    // is measured separately from the request.
    metric.beginDeleteData();
    deletePermissionData();
  }

  /**
   * Clears all three places that hold permission state: the repository, the persisted bytes and
   * the session measurement in the API client. Used by the corrupted-revoke path, after revocation
   * and when no key pair can decrypt the stored data.
   */
  private void deletePermissionData() {
    logger.info("Deleting permission related data");
    permissionRepository.invalidatePermission();
    storage.clear(this.sdk.getContext());
    apiClient.clearSessionMeasurement();
  }

  private void requestSecurityToken(
      String permissionProcessingResult, long requestTimeoutMs, TimedMetric metric) {
    metric.beginCheckPermission();
    // Throws before any network call when a blocking permission already exists, so an existing
    // permission is never overwritten by this path.
    ensureNoExistingPermission();
    metric.beginFetchQuameviaToken();
    // A single handle bounds the whole flow: fetching the request to sign and the later permission
    // request both draw on it.
    TimeoutHandle timeoutHandle =
        TimeoutController.create(
            requestTimeoutMs,
            sdk.getVelbeTiaContext().getConfig().getTimeouts().getProcessPermissionToken());
    ApiCall requestToSign =
        apiClient.fetchMeasurementConfig(
            sdk.getVelbeTiaContext().getStaticConfig().getApiUrl(), timeoutHandle);
    // If fetching the request to sign used up the time budget, the method fails with a timeout
    // instead of sending the permission request with no time left.
    if (!timeoutHandle.isActive()) {
      logger.warn(
          "Timeout while requesting Security Token. Consider increasing the timeout value for"
              + " processing the permission.");
      throw new VelbeTiaTimeoutException(
          "Timeout while requesting Security Token. Consider increasing the timeout value.");
    }
    metric.beginPerformMainFunction();
    // Read once, so the debug log and the permission request use the same remaining budget.
    long remainingTimeMs = timeoutHandle.getRemaining();
    logger.debug(
        "Security Token was requested in {} ms. {} ms remaining.",
        timeoutHandle::getElapsed,
        () -> remainingTimeMs);
    HttpResponseData response =
        PermissionObjectsService.requestPermission(
            this.sdk, requestToSign, permissionProcessingResult, remainingTimeMs);
    metric.beginPersistData();
    // The response data is installed as the new permission. endStep then closes the persist step
    // opened just before.
    installPermission(response.getData());
    metric.endStep();
  }

  private void handleProcessToken(
      String permissionProcessingResult, long requestTimeoutMs, TimedMetric metric) {
    try {
      // Any non-VelbeTia exception, including runtime failures from storage or parsing, is wrapped
      // so the caller's catch in processPermissionToken tags it with the metric.
      requestSecurityToken(permissionProcessingResult, requestTimeoutMs, metric);
      logger.info("Finished processing of permission token");
    } catch (VelbeTiaException ex) {
      logger.warn("The permission processing failed", ex);
      throw ex;
    } catch (Exception ex) {
      logger.warn("The permission processing failed for unknown reason", ex);
      throw new InternalVelbeTiaException(ex);
    }
  }

  private void revokeOnServer(long requestTimeoutMs, TimedMetric metric) {
    metric.beginFetchQuameviaToken();
    logger.info("Revoking permission");
    // Uses the configured revoke timeout together with the caller's timeout, in the same way as
    // the processing flow.
    TimeoutHandle timeoutHandle =
        TimeoutController.create(
            requestTimeoutMs,
            sdk.getVelbeTiaContext().getConfig().getTimeouts().getRevokePermission());
    ApiCall requestToSign =
        apiClient.fetchHostConfig(
            this.sdk.getVelbeTiaContext().getStaticConfig().getApiUrl(), timeoutHandle);
    if (!timeoutHandle.isActive()) {
      logger.warn(
          "Timeout while requesting Security Token. Consider increasing the timeout value for"
              + " revoking the permission.");
      throw new VelbeTiaTimeoutException(
          "Timeout while requesting Security Token. Consider increasing the timeout value.");
    }
    metric.beginPerformMainFunction();
    long remainingTimeMs = timeoutHandle.getRemaining();
    logger.debug(
        "Security Token was requested in {} ms. {} ms remaining.",
        timeoutHandle::getElapsed,
        () -> remainingTimeMs);
    // The request carries the current permission data and a callback that clears local state and
    // records the delete step. When that callback fires is decided by PermissionObjectsService.
    HttpResponseData response =
        PermissionObjectsService.revokePermission(
            this.sdk,
            requestToSign,
            getPermissionData(),
            remainingTimeMs,
            () -> deleteAfterRequestCallback(metric));
    // Local data is deleted here only for a response without an error. An error response leaves
    // deletion to the callback alone.
    if (!response.hasError()) {
      deleteAfterRequest(metric);
    }

    // A device ID mismatch is reported as a metric but not thrown, so the method still logs
    // success and returns normally.
    if (response.hasError()
        && response.getErrorResult().getCode() == AuthZErrorResult.Code.DEVICE_ID_MISMATCH) {
      errorReporter.submitSimpleMetric(
          SimpleOccurrenceOuterClass.SimpleOccurrence.OccurrenceType.DEVICE_ID_MISMATCH,
          "Device ID mismatch on revoke");
    }
    logger.info("Permission revoked.");
  }

  private void restorePersistedPermission() {
    try {
      // Whatever the outcome, the repository ends this method with a permission, invalidated or
      // marked corrupted. No exception escapes, so initialize never fails.
      byte[] persisted = storage.read(this.sdk.getContext());
      if (persisted != null) {
        logger.info("Loaded persisted permission.");
        // The stored bytes are paired with the API client's current measurement, not its latest
        // one as in installPermission.
        ProofToken proofToken = apiClient.getCurrentMeasurement();
        permissionRepository.updatePermission(persisted, proofToken);
      } else {
        logger.info("No permission available on start up.");
        permissionRepository.invalidatePermission();
      }
    } catch (DecryptPermissionException ex) {
      logger.warn("The permission could not be decrypted", ex);
      errorReporter.submitExceptionMetric(ex);
      // The stored bytes are kept but flagged as corrupted, so a later revokePermission deletes
      // them locally without contacting the server.
      permissionRepository.setCorrupted();
    } catch (MissingKeyPairException ex) {
      logger.warn(
          "No valid key pair available to decrypt the persisted permission. Deleting the"
              + " permission.");
      errorReporter.submitSimpleMetric(
          SimpleOccurrenceOuterClass.SimpleOccurrence.OccurrenceType.KEYPAIR_GENERATION_FAILED,
          "No valid key pair available to decrypt the persisted permission object.");
      // Without a key pair the stored data can never be read, so everything is cleared and the
      // repository is left with no permission instead of a corrupted one.
      deletePermissionData();
      permissionRepository.invalidatePermission();
    } catch (Exception ex) {
      logger.warn("The permission could not be decrypted because of an unexpected exception", ex);
      // Same outcome as a decryption failure, except that no exception metric is submitted.
      permissionRepository.setCorrupted();
    }
  }

  private void installPermission(byte[] permission) {
    // The repository is updated before the bytes are persisted, and the session measurement is set
    // last.
    ProofToken proofToken = apiClient.getLatestMeasurement();
    permissionRepository.setPermission(permission, proofToken);
    persistPermission(permission);
    apiClient.setSessionMeasurement(proofToken);
  }

  private void persistPermission(byte[] encryptedPermissionData) {
    try {
      // A write failure is only logged. The permission stays active in memory for this session but
      // will be missing at the next initialize.
      storage.write(encryptedPermissionData, this.sdk.getContext());
    } catch (Exception ex) {
      logger.warn("Could not persist permission.", ex);
    }
  }

  private PermissionMetadata verifyPermission(TimedMetric metric) {
    logger.info("Checking permission.");
    try {
      PermissionMetadata metadata = permissionRepository.getPermissionMetadata();
      // Success is marked only after the metadata was obtained, so any exception leaves the metric
      // unmarked for the caller to finish with an error.
      metric.markSuccess();
      logger.info("Successfully checked permission");
      return metadata;
    } catch (VelbeTiaException ex) {
      logger.warn("Failed to check the permission.", ex);
      throw ex;
    } catch (Exception ex) {
      logger.warn("Failed to check the permission for unknown reason. This should not happen.", ex);
      throw new InternalVelbeTiaException(ex);
    }
  }

  private void ensureNoExistingPermission() {
    // Checked only when a permission exists. With no permission, processing always continues.
    if (hasPermission()) {
      // Uses the public checkPermission, which submits its own metric and may throw, and that
      // aborts processing before any request.
      PermissionMetadata metadata = checkPermission();
      switch (metadata.getValidity()) {
        case VALID:
          logger.error("No processing of permission. There is already a valid permission.");
          throw new PermissionObjectKeyExistsException();
        case NOT_YET_VALID:
          logger.error("No processing of permission. The permission object is not yet valid");
          throw new PermissionObjectKeyExistsException();
        case NOT_VALID_FOR_CURRENT_CONFIGURATION:
          logger.error(
              "No processing of permission. The permission object is not valid for the current"
                  + " configuration");
          throw new PermissionObjectKeyExistsException();
        case CORRUPTED:
          logger.error("No processing of permission. The permission object is corrupted");
          throw new PermissionObjectKeyExistsException();
        case NOT_VALID_FOR_CURRENT_VIN:
          logger.error(
              "No processing of permission. The permission object is not valid for the current VIN.");
          throw new PermissionObjectKeyExistsException();
        // Only a validity outside the five listed cases lets processing go on and replace the
        // existing permission.
        default:
          logger.debug(
              "Processing of permission with validity '{}'", metadata::getValidity);
          logger.info("Processing of permission.");
          break;
      }
    }
  }

  private void deleteAfterRequestCallback(TimedMetric metric) {
    // Passed as a lambda to the revoke service so that it deletes through the same path that
    // records the delete-data metric step.
    deleteAfterRequest(metric);
  }
}
