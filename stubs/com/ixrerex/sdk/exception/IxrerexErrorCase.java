// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): the kinds of error a scan ends with.
package com.ixrerex.sdk.exception;

public enum IxrerexErrorCase {
    OCR_LOADING_FAILED
}
