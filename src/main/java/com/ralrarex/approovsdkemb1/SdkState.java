package com.ralrarex.approovsdkemb1;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Class encapsulating the state of an instance of the SDK. All access to the state is synchronized.
 */
class SdkState {

    private String      token;          // Current token
    private int         attemptCount;   // Count of token fetch attempts
    private SdkStatus   status;         // Status of the SDK
    private String      nonce;          // Nonce associated with the current expiry
    /**
     * Replaced along with the expiry. A map handed to setExpiryAndPins is stored as given, not
     * copied.
     */
    private Map         pins;           // Pins associated with the current expiry
    private int         pinCount;       // Pin count
    private String      sessionKey;     // Session key
    private String      dataHash;       // The most recently calculated data hash
    private long        expiresAt;      // Time when the token expires
    private long        issuedAt;       // Time when the token was issued
    private long        dataExpiry;     // Time when the associated data should be refreshed
    private String      dataTag;        // The data tag that was set with the above data expiry
    private String      userSuffix;     // User suffix
    private String      messageLabel;   // Message label
    private String      userNotes;
    private String      lastError;
    private DebugLogger reporter;    // Reporter that events should be sent to

    /**
     * Create new state for use at Launch, i.e. at the start of time
     *
     * @param reporter
     * Debug reporter to be used to report events
     */
    SdkState(DebugLogger reporter) {
        this.reporter = reporter;
        sessionKey    = null;
        dataExpiry    = 0;
        dataTag       = null;
        issuedAt      = 0;
        expiresAt     = 0;
        token         = null;
        status        = SdkStatus.LAUNCH;
        nonce         = null;
        pins          = new HashMap<>();
        pinCount      = 0;
        dataHash      = null;
        userNotes     = null;
        userSuffix    = null;
        messageLabel  = null;
        lastError     = null;
        attemptCount  = 0;
    }

    /**
     * Get the token.
     *
     * @return The current token, or null if not set
     */
    synchronized String getToken() {
        return token;
    }

    /**
     * Get the number of attempts made to fetch a token
     *
     * @return How many token requests have been made
     */
    synchronized int getAttemptCount() { return attemptCount; }

    /**
     * Get the status for the current token state
     *
     * @return The current status of the SDK token
     */
    synchronized SdkStatus getStatus() {
        return status;
    }

    /**
     * Get the session key
     *
     * @return The current session key
     */
    synchronized String getSessionKey() {
        return sessionKey;
    }

    /**
     * Get the most recent value of the data hash
     *
     * @return The last data hash value set
     */
    synchronized String getDataHash() {
        return dataHash;
    }

    /**
     * Get the current set of pins
     *
     * @return The current set of pins
     */
    synchronized Map getPins() {
        // Returns the stored map itself, so callers share it with this state until the next expiry
        // or status change swaps in a new one.
        return pins;
    }

    /**
     * Get the issuedAt time of the current token
     *
     * @return The issuedAt time of the current token
     */
    synchronized long getIssuedAt() {
        return issuedAt;
    }

    /**
     * Get the user suffix (if any)
     *
     * @return The user suffix
     */
    synchronized String getUserSuffix() {
        return userSuffix;
    }

    /**
     * Get the pin count
     *
     * @return The pin count
     */
    synchronized int getPinCount() {
        return pinCount;
    }

    /**
     * Get the most recently set data tag
     *
     * @return The most recently set data tag
     */
    synchronized String getDataTag() {
        return dataTag;
    }

    /**
     * Get the data expiry set together with the most recent data tag
     *
     * @return The time for when the data should be refreshed
     */
    synchronized long getDataExpiry() {
        return dataExpiry;
    }

    /**
     * Get the most recent message label
     *
     * @return The message label, or null if none has been set
     */
    synchronized String getMessageLabel() {
        return messageLabel;
    }

    /**
     * Get the most recent set of user notes
     *
     * @return Any notes for user benefit
     */
    synchronized String getUserNotes() {
        return userNotes;
    }

    /**
     * Get the time when the token becomes invalid
     *
     * @return The current expiry time for the token
     */
    synchronized long getExpiresAt() {
        return expiresAt;
    }

    /**
     * Get the nonce of the currently expired token
     *
     * @return The nonce in the expired token
     */
    synchronized String getNonce() {
        return nonce;
    }

    /**
     * Get the last error that was set
     *
     * @return The last error that was set
     */
    synchronized String getLastError() { return lastError; }

    /**
     * Increment the attempt count
     */
    synchronized void incrementAttemptCount() {
        attemptCount += 1;
    }

    /**
     * Set the pin count
     */
    synchronized void setPinCount(int pinCount) {
        this.pinCount = pinCount;
    }

    /**
     * Update the session key
     *
     * @param sessionKey
     * The new session key
     */
    synchronized void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * Update the data hash
     *
     * @param jsonData
     * The new data to be hashed
     */
    synchronized void updateDataHash(String jsonData) {
        // The hash is SHA-256 over the string's bytes in the platform default charset, Base64
        // encoded. A null jsonData throws before any field changes.
        String newDataHash;

        // Calculate the new data hash
        try {
            MessageDigest messageDigest;
            messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(jsonData.getBytes());
            newDataHash = Base64Codec.encodeBase64(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            // If the algorithm is missing, the stored hash, expiry and status are all left as they
            // were.
            reporter.log(DiagnosticEvent.DLE_NO_SUCH_ALGO, e.toString());
            return;
        }

        // If the data hash is same as the previous hash then short-circuit
        boolean dataHashUnchanged = false;
        // The first call ever finds dataHash null, so it always counts as a change and cancels any
        // token.
        if ((dataHash != null) && (dataHash.equals(newDataHash)))
            dataHashUnchanged = true;
        // Stored before the early return, so repeated calls with the same data keep the hash
        // current without touching the token.
        dataHash = newDataHash;
        if (dataHashUnchanged) {
            return;
        }
        reporter.log(DiagnosticEvent.DLE_CUSTOM_DATA_HASH_CHANGE);
        // An expiry of 0 is treated as already expired, which forces a new token that carries the
        // new hash.
        expiresAt = 0;      // cancel the current token
        status = SdkStatus.DATA_HASH_CHANGE;
    }

    /**
     * Set the user suffix
     *
     * @param userSuffix
     * The user suffix
     */
    synchronized void setUserSuffix(String userSuffix) {
        this.userSuffix = userSuffix;
    }

    /**
     * Set the message label
     *
     * @param messageLabel
     * The message label to be used
     */
    synchronized void setMessageLabel(String messageLabel) {
        this.messageLabel = messageLabel;
    }

    /**
     * Set user notes
     *
     * @param notes String
     */
    synchronized void setUserNotes(String notes) {
        userNotes = notes;
    }

    /**
     * Set the last error
     *
     * @param lastError
     * The last error
     */
    synchronized void reportError(String lastError) {
        // The literal "$error" is a signal, not a message. It cancels the token and leaves the
        // previously stored lastError unchanged.
        if ((lastError != null) && lastError.equals("$error")) {
            // Special error string: cancel the current token instead of storing the message
            reporter.log(DiagnosticEvent.DLE_USER_NOTIFIED_ERROR);
            expiresAt = 0;
            status = SdkStatus.USER_ERROR_REPORT;
            return;
        }
        this.lastError = lastError;
    }

    /**
     * Set the token's issued at and expiry times
     *
     * @param issuedAt
     * The time for when this token was issued
     *
     * @param lifetime
     * The lifetime of the token.
     */
    synchronized void setExpiry(long issuedAt, long lifetime) {
        // Installing a new expiry always drops the token, nonce and pins, and marks the status
        // EXPIRED until a token is stored again.
        this.issuedAt = issuedAt;
        // Issued at 1000 with lifetime 300 expires at 1300. Both values share one time unit.
        this.expiresAt  = issuedAt + lifetime;
        nonce           = null;
        pins            = new HashMap<>();
        status          = SdkStatus.EXPIRED;
        token           = null;
    }

    /**
     * Set the most recent data expiry info
     *
     * @param dataExpiry
     * The base time for the data expiry
     *
     * @param dxp
     * The time after the base time that the data should be refreshed
     *
     * @param dataTag
     * The data tag
     */
    synchronized void setDataInfo(long dataExpiry, long dxp, String dataTag) {
        // Stored as an absolute time: base 5000 plus dxp 600 gives 5600.
        this.dataExpiry = dataExpiry + dxp;
        this.dataTag = dataTag;
    }

    /**
     * Store the issued at and expiry times and the pins
     *
     * @param issuedAt
     * Issued at time

     * @param timeToLive
     * Time to live of the token

     * @param pins
     * All pins
     */
    synchronized void setExpiryAndPins(long issuedAt, long timeToLive, Map pins) {
        this.issuedAt = issuedAt;
        this.expiresAt = issuedAt + timeToLive;
        this.nonce           = null;
        // Keeps the caller's map reference, so later changes the caller makes to that map show
        // through getPins.
        this.pins            = pins;
        this.status          = SdkStatus.EXPIRED;
        this.token           = null;
    }

    /**
     * Store the issued at time, a fixed expiry and the nonce
     */
    synchronized void setNonceExpiry(long issuedAt, String nonce) {
        this.issuedAt = issuedAt;
        // The lifetime here is a fixed 900000 added to issuedAt, not a value from the caller.
        this.expiresAt = issuedAt + 900000L;
        this.nonce           = nonce;
        this.pins            = new HashMap<>();
        this.status          = SdkStatus.EXPIRED;
        this.token           = null;
    }

    /**
     * Set the status, cancelling the current token, pins and nonce
     *
     * @param newStatus
     * The new status
     */
    synchronized void setStatus(SdkStatus newStatus) {
        // Any explicit status change also cancels the token, pins and nonce. A new expiry must be
        // set before a token applies again.
        expiresAt           = 0;
        token               = null;
        status              = newStatus;
        pins                = new HashMap<>();
        nonce               = null;
    }

    /**
     * Store the token for future use
     *
     * @param token
     * The token to store
     */
    synchronized void setToken(String token) {
        // Only the token changes. The expiry, pins and status set beforehand stay as they are.
        this.token = token;
    }
}
