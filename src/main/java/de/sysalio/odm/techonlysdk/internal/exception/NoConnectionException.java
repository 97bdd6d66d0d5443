/*
 * Checked exception that adds no message, cause or fields of its own.
 */
package de.sysalio.odm.techonlysdk.internal.exception;

public class NoConnectionException extends Exception {
}
