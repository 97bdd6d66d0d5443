// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the kinds of session result that are logged.
package com.jalvolia.zoom.sdk;

enum ResultType {
    NETWORK_CHECK,
    SUCCESS,
    FAILURE,
    CANCELLED
}
