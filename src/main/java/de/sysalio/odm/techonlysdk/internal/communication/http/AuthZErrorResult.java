package de.sysalio.odm.techonlysdk.internal.communication.http;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.internal.exception.RestCallFailedException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * When the communication fails from authentication or authorization perspective,
 * the response body is optional and contains a JSON object with the following structure:
 * <pre>
 * {
 *   "code": "example_error_code",
 *   "message": "example error message"
 * }
 * </pre>
 * Depending on the returned {@link Code} the correct error message can be displayed.
 */
public class AuthZErrorResult {

  private static final VelbeTiaLogger logger = LoggerFactory.getLogger(
      AuthZErrorResult.class
  );
  private Code code;
  private String message;

  /**
   * Authentication or Authorization error result.
   * @param responseBody the response body containing the error result
   */
  AuthZErrorResult(String responseBody) {
    // A null body leaves code and message null, so callers switching on getCode() must expect null
    // here.
    if (responseBody == null) {
      return;
    }

    // A body that is present but not valid JSON counts as a service outage rather than an auth
    // error.
    try {
      JSONObject json = new JSONObject(responseBody);
      // A missing "code" or "message" key also throws JSONException, so both keys are required
      // once a body exists.
      code = Code.fromValue((String) json.get("code"));
      message = (String) json.get("message");
    } catch (JSONException e) {
      logger.error("The response could not be parsed as JSON", e);
      throw new RestCallFailedException(ErrorCode.SERVICE_UNAVAILABLE);
    }
  }

  /**
   * Returns the error code.
   * @return the error code
   */
  public Code getCode() {
    return code;
  }

  /**
   * Returns the error message description.
   * @return the error message
   */
  public String getMessage() {
    return message;
  }

  /**
   * Error codes reported from the TECH-DW Auth-Z service in AuthN/AuthZ error message.
   */
  public enum Code {
    /** Provided security token could not be validated. */
    SECURITY_TOKEN_INVALID("HeaderParam Security-Token"),
    /** Permission object token was already used and is no longer valid. */
    PERMISSION_OBJECTS_TOKEN_USED_EXCEPTION("permission_objects_token_used_exception"),
    /** Permission object token is invalid and cannot be used to an access command. */
    PERMISSION_OBJECTS_TOKEN_INVALID_EXCEPTION("permission_objects_token_invalid_exception"),
    /** Permission object token is expired and cannot be used to an access command. */
    PERMISSION_OBJECTS_TOKEN_EXPIRED_EXCEPTION("permission_objects_token_expired_exception"),
    /** Permission object token was revoked with a previous request. */
    PERMISSION_OBJECTS_TOKEN_REVOKED_EXCEPTION("permission_objects_token_revoked_exception"),
    /** Permission object token could not be decoded from the original vehicle object token. */
    PERMISSION_OBJECTS_TOKEN_DECODE_EXCEPTION("permission_objects__decode_token_exception"),
    /** Permission object cannot be signed. */
    PERMISSION_OBJECTS_PUBLICKEY_EXCEPTION("permission_objects_publickey_exception"),
    /** Permission object cannot be signed. */
    PERMISSION_OBJECTS_ENCRYPTION_EXCEPTION("permission_objects_encryption_exception"),
    /** Permission object cannot be signed. */
    PERMISSION_OBJECTS_SIGNING_EXCEPTION("permission_objects_signing_exception"),
    /** Permission object cannot be signed. */
    PERMISSION_OBJECTS_SIGNING_ERROR("permission_objects_signing_error"),
    /**
     * Callers treat this together with the signing failures as signing service unavailable.
     */
    PERMISSION_OBJECTS_DB_EXCEPTION("permission_objects_db_exception"),
    /** Permission object cannot be revoked because the state of the permission object is not compatible with be revoked. */
    PERMISSION_OBJECTS_INVALID_OBJECTKEY_OR_STATE("permission_objects_invalid_objectkey_or_state"),
    /** Permission object cannot be revoked because permission object token is incompatible with the one stored. */
    PERMISSION_OBJECTS_REVOKE_EXCEPTION("permission_objects_revoke_exception"),
    /** The maximum number of allowed tokens has been exceeded. */
    PERMISSION_TOKEN_BAD_ARGUMENT("permissionToken_bad_argument"),
    /** The provided device ID does not match the onboarded decice ID. */
    DEVICE_ID_MISMATCH("device_id_missmatch"),
    /** The provided VIN is not allowed for the current authorization subject. */
    VIN_BAD_ARGUMENT("vin_bad_argument"),
    /** Client issued duplicate request */
    DUPLICATE_REQUEST_ISSUED("duplicate_request_issued"),
    /** Exception while processing */
    EXCEPTION_WHILE_PROCESSING("exception_while_processing"),
    /** Unknown error code */
    UNKNOWN("Unknown");

    /** The original code value. */
    private final String value;

    Code(String value) {
      this.value = value;
    }

    /**
     * Returns the enum value typed from the given original code value.
     */
    static Code fromValue(String value) {
      // Matching is exact and case sensitive, so "Vin_Bad_Argument" does not map to
      // VIN_BAD_ARGUMENT.
      for (Code code : Code.values()) {
        if (code.getValue().equals(value)) {
          return code;
        }
      }
      // Any unmatched value, including null, falls back to UNKNOWN instead of failing.
      return UNKNOWN;
    }

    /** Returns the original code value, which was received from the backend.
     * The difference towards {@link Code#toString()} is that the value receives its case sensitivity. */
    public String getValue() {
      return value;
    }
  }
}
