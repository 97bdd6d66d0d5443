/*
 * Checked exception for serialization failures, whose only constructor takes both a message and
 * the causing throwable.
 */
package cow.communication.serialization;

public class SerializationException extends Exception {
    private static final long serialVersionUID = 9126264810813990900L;

    public SerializationException(String message, Throwable exceptionThrown) {
        super(message, exceptionThrown);
    }
}
