package com.prironia.cow.lifecycle.application

/**
 * Represents states in which connection attempt to COW can be in.
 */
enum class CowConnectionAttemptState {
    /**
     * Attempt has successfully concluded.
     */
    Done,

    /**
     * Attempt for anonymous connection has concluded.
     */
    DoneAnonymous,

    /**
     * Attempt is in progress.
     */
    InProgress,

    /**
     * Downloading cow configuration is in progress.
     */
    ReceivingConfiguration,

    /**
     * Not connecting or was not connecting at all.
     */
    NotConnecting,
}
