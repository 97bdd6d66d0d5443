package de.sysalio.odm.techonlysdk.internal.exception;

/** A required key pair is missing. */
public class MissingKeyPairException extends RuntimeException {}
