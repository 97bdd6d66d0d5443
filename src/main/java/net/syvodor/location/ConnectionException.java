/*
 * A checked exception that keeps a message string in its own private field.
 */
package net.syvodor.location;

public class ConnectionException extends Exception {

    private final String message;

    public ConnectionException(String message) {
        this.message = message;
    }
}
