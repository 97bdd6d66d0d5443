// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the error of a session whose liveness stayed undetermined.
package com.jalvolia.zoom.sdk;

final class LivenessException extends Exception {
    LivenessException(String message) {
        super(message);
    }
}
