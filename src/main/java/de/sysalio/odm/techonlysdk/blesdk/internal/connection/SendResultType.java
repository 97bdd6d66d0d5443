package de.sysalio.odm.techonlysdk.blesdk.internal.connection;

/**
 * Results of sending a frame.
 */
public enum SendResultType {
    /**
     * The frame was sent successfully.
     */
    SUCCESS,

    /**
     * The frame could not be send because there is no connection,
     */
    NO_CONNECTION,

    /**
     * The frame could not be send because of an unexpected error in the sending layer.
     */
    SENDING_FAILED,

    /**
     * The message that is trying to be sent does not have the correct format.
     */
    INVALID_MESSAGE_FORMAT,

    /**
     * The type of the message that is trying to be sent is not known.
     */
    INVALID_MESSAGE_TYPE,
}
