// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): why a scan part ended without a result.
package com.ixrerex.nv.custom;

public enum NetverifyCancelReason {
    USER_CANCEL,
    USER_BACK,
    NOT_AVAILABLE,
    ERROR_BAD_LIGHTNING,
    ERROR_BAD_ANGLE,
    ERROR_GENERIC
}
