/*
 * Four constants that classify an order-rejected result; the enum carries no behavior.
 */
package de.sysalio.odm.techonlysdk.internal.command.result;

public enum OrderRejectedResultType {
    RESULT_WITHOUT_ID,

    INVALID_TIME_OR_NONCE,

    NOTHING_TO_TRACK,

    REGULAR;
}
