/*
 * Unchecked exception with no message or cause of its own.
 */
package biometrics;

public class KeyInvalidatedException extends RuntimeException {
}
