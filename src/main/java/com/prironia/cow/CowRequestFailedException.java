/*
 * Unchecked exception carrying only a message, visible within this package.
 */
package com.prironia.cow;

class CowRequestFailedException extends RuntimeException {

    CowRequestFailedException(String message) {
        super(message);
    }

}
