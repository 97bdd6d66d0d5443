package com.prironia.account;

/**
 * Signals that the user has been logged out.
 */
public class UserLoggedOutException extends Exception {
}
