package com.prironia.radar;

public class CloudMessagingInitializer {

    /**
     * Does nothing; callers may invoke it any number of times without effect.
     */
    public void initialize() {
        // Intentionally a no-op.
    }
}
