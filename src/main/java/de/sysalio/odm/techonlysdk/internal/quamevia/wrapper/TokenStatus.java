package de.sysalio.odm.techonlysdk.internal.quamevia.wrapper;

/**
 * Status of an attestation token fetch; every value except SUCCESS and UNKNOWN describes a failure
 * cause.
 */
public enum TokenStatus {

  /** Success, token fetched */
  SUCCESS,

  /** Failure, no network */
  NO_NETWORK,

  /** Failure, man in the middle attack detected */
  MITM_DETECTED,

  /** Failure, there is a poor network connection */
  POOR_NETWORK,

  /** Failure, Quamevia cloud service is not available, try again later */
  NO_QUAMEVIA_SERVICE,

  /** Failure, a bad URL was specified */
  BAD_URL,

  /** Failure, an unknown URL was specified */
  UNKNOWN_URL,

  /** Failure, an unprotected URL was specified */
  UNPROTECTED_URL,

  /** Failure, because of missing network permission in the host app */
  NO_NETWORK_PERMISSION,

  /** Failure, because a required library dependency is missing */
  MISSING_LIB_DEPENDENCY,

  /** Failure, token generation failed */
  INTERNAL_ERROR,

  /** Unknown state */
  UNKNOWN
}
